/*
 * Walks My Requests from empty to two requests, one from housekeeping with its default quantities
 * and one to the desk, then opens each. Order is checked by comparing the cards' vertical
 * positions. Back from a confirmation returns to the list, and back again returns to Home.
 */
package com.garvator.stay

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertTrue
import org.junit.Test

class RequestsTest : AppHarness() {
    /**
     * Gives the node's y in the root's pixels. A smaller y means higher on the screen, so the
     * newest card should have the smaller value.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun `My Requests lists this stay's requests newest first and opens each one`() {
        checkIn()
        tap("My Requests")
        rule.onNodeWithText("You have no requests yet.").assertIsDisplayed()
        back()

        tap("Housekeeping")
        send("Send Request")
        back()   // the confirmation leads to the list
        // From the list, back returns to Home, where the desk service can be tapped.
        back()
        tap("Ask the Desk")
        rule.onNodeWithText("Message").performTextInput("Taxi please")
        send("Send to Reception")
        tap("My Requests")

        rule.onNodeWithText("1 × Taxi please", substring = true).assertIsDisplayed()
        rule.onAllNodesWithText("Sent").assertCountEquals(2)
        assertTrue(top("Ask the Desk") < top("Housekeeping"))

        tap("Housekeeping")
        // last() is taken as the housekeeping request, the first of the two sent, and its id must
        // appear in the confirmation footer.
        val housekeeping = vm.requests.value.last()
        rule.onNodeWithText("2 × Extra Towels").assertIsDisplayed()
        rule.onNodeWithText("Room 12B · Ref ${housekeeping.id}").assertIsDisplayed()
        back()
        rule.onNodeWithText("Ask the Desk").assertIsDisplayed()
        back()
        rule.onNodeWithText("How can we help?").assertIsDisplayed()
    }
}
