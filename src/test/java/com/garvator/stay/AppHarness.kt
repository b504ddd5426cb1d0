/*
 * Shared by the job tests: launches MainActivity as the app runs, on a phone-sized screen, and
 * drives it as a guest would.
 */
package com.garvator.stay

import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.TimeZone
import org.junit.After
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class AppHarness {
    /**
     * AndroidViewModelFactory keeps the first Application it is given in a static field, and a
     * view model built by it would read that test's stored session: drop it before each launch.
     */
    @get:Rule(order = 0) val freshApp = object : ExternalResource() {
        override fun before() = ViewModelProvider.AndroidViewModelFactory::class.java
            .getDeclaredField("_instance").run { isAccessible = true; set(null, null) }
    }
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()
    private val zone: TimeZone = TimeZone.getDefault()

    @After fun restoreZone() = TimeZone.setDefault(zone)

    val vm get() = ViewModelProvider(rule.activity)[StayAppViewModel::class.java]

    /** Runs the view model's delays (hotel load, verifyStay's 300 ms) on the main looper, then recomposes. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        rule.waitForIdle()
    }

    fun checkIn(room: String = " 12b ", lastName: String = "smith") {
        settle()
        rule.onNodeWithText("Room number").performTextInput(room)
        rule.onNodeWithText("Last name").performTextInput(lastName)
        rule.onNodeWithText("Continue").performClick()
        settle()
    }

    /** Clicks the node showing [text], scrolled into view first where it sits in a scrolling column. */
    fun tap(text: String) {
        val node = rule.onNodeWithText(text)
        if (hasAnyAncestor(hasScrollAction()).matches(node.fetchSemanticsNode())) node.performScrollTo()
        node.performClick()
    }

    /** Taps a submit button and lets StayRepository.createRequest's delay pass on the Compose clock. */
    fun send(button: String) {
        tap(button)
        rule.mainClock.advanceTimeBy(500)
    }

    fun back() = rule.onNodeWithContentDescription("Back").performClick()

    /** Kitchen hours read the local clock: a default zone whose hour now is [hour]. */
    fun setLocalHour(hour: Int) {
        val offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).hour + 11, 24) - 11
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }
}
