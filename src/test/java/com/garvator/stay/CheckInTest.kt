/*
 * Tests the Welcome form through AppHarness.checkIn. A padded, lower-case room and name open Home
 * with both normalised, and an empty last name keeps the form up with its error. A stored check-in
 * survives the activity being destroyed, so a fresh launch goes straight to Home.
 */
package com.garvator.stay

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import org.junit.Test

class CheckInTest : AppHarness() {
    @Test
    fun `check-in trims and capitalises the room and name, then opens Home`() {
        checkIn(" 12b ", "smith")
        rule.onNodeWithText("Room 12B").assertIsDisplayed()
        rule.onNodeWithText("Good to have you, Smith").assertIsDisplayed()
    }

    @Test
    fun `a missing last name is refused under the form and Welcome stays`() {
        checkIn("12b", "")
        rule.onNodeWithText("Please enter your room number and last name.").assertIsDisplayed()
        rule.onNodeWithText("Continue").assertIsDisplayed()
    }

    @Test
    fun `a new launch after check-in opens Home for the stored room`() {
        checkIn()
        // Destroying the first activity before the new launch shows that Home comes back without
        // the form being filled again, and not from a screen left open.
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        rule.onNodeWithText("Room 12B").assertDoesNotExist()
        ActivityScenario.launch(MainActivity::class.java).use {
            settle()
            rule.onNodeWithText("Room 12B").assertIsDisplayed()
            rule.onNodeWithText("Good to have you, Smith").assertIsDisplayed()
            rule.onNodeWithText("Continue").assertDoesNotExist()
        }
    }
}
