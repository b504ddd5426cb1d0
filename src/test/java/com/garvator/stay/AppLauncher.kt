/*
 * Starts the app as a user would: launches MainActivity under Robolectric (the app's host on these
 * machines), prints the texts its screen shows and saves a PNG of it to target/screen.png. Its
 * name is not a test name, so the plain test run leaves it out; the README's start command runs it.
 */
package com.garvator.stay

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))  // the hotel config loads
        rule.waitForIdle()
        val texts = SemanticsMatcher("shows text") {
            SemanticsProperties.Text in it.config || SemanticsProperties.EditableText in it.config
        }
        rule.onAllNodes(texts, useUnmergedTree = true).fetchSemanticsNodes().forEach { node ->
            val shown = node.config.getOrElse(SemanticsProperties.Text) { emptyList() } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))
            shown.filter { it.isNotEmpty() }.forEach { println(it) }
        }
        val png = File("target/screen.png")
        png.outputStream().use {
            rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        println("Screen saved to ${png.absolutePath}")
    }
}
