/*
 * Drives the housekeeping form through its quantity steppers. One test zeroes the water, adds a
 * note and checks that the confirmation lists only the items left above zero. The other runs the
 * towels to their maximum and back to zero, then zeroes every item and checks that nothing is
 * recorded.
 */
package com.garvator.stay

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertTrue
import org.junit.Test

/** The steppers stand in the config's order: towels, linen, water, toiletries, blanket. */
class HousekeepingTest : AppHarness() {
    /**
     * Picks the item-th node with that content description. This relies on the steppers being the
     * only Decrease and Increase icons on the form.
     */
    private fun stepper(sign: String, item: Int) = rule.onAllNodesWithContentDescription(sign)[item]

    @Test
    fun `the chosen items go out as one request with the note`() {
        checkIn()
        tap("Housekeeping")
        repeat(2) { stepper("Decrease", 2).performClick() }  // Water Bottles 2 → 0
        rule.onNodeWithText("Additional details or special instructions").performTextInput("Before noon")
        send("Send Request")
        listOf("Request sent", "Sent", "2 × Extra Towels", "1 × Linen Change", "1 × Toiletries Kit",
            "1 × Extra Blanket", "Note: Before noon").forEach { rule.onNodeWithText(it).assertIsDisplayed() }
        rule.onNodeWithText("Water Bottles", substring = true).assertDoesNotExist()
    }

    @Test
    fun `steppers stop at 0 and at the item's maximum, and nothing at all is not sent`() {
        checkIn()
        tap("Housekeeping")
        // Five taps raise the towels from 2 to 6, the cap for this item.
        repeat(5) { stepper("Increase", 0).performClick() }  // Extra Towels from 2, at most 6
        rule.onNodeWithText("6").assertIsDisplayed()
        stepper("Increase", 0).assertIsNotEnabled()
        // Only six of these taps take effect. The seventh lands on a Decrease button that is
        // already disabled at 0.
        repeat(7) { stepper("Decrease", 0).performClick() }
        stepper("Decrease", 0).assertIsNotEnabled()
        // Two taps bring each remaining item to 0, whether it starts at 1 or 2. Any extra tap
        // meets the minimum of 0 and changes nothing.
        for (item in 1..4) repeat(2) { stepper("Decrease", item).performClick() }
        send("Send Request")
        rule.onNodeWithText("What do you need?").assertIsDisplayed()
        assertTrue(vm.requests.value.isEmpty())
    }
}
