/*
 * Drives the Ask the Desk form. Send stays disabled while the message is empty or whitespace, and
 * a suggestion chip copies its label into the text field. Sending shows the confirmation with the
 * message as a single line and records exactly one DESK request in the view model.
 */
package com.garvator.stay

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import com.garvator.stay.data.RequestType
import org.junit.Assert.assertEquals
import org.junit.Test

class DeskTest : AppHarness() {
    @Test
    fun `a chip fills the message, which goes to reception, and a blank one can't be sent`() {
        checkIn()
        tap("Ask the Desk")
        rule.onNodeWithText("Send to Reception").assertIsNotEnabled()
        // hasSetTextAction finds the form's only editable field. Three spaces still count as
        // blank, so the button stays disabled.
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        rule.onNodeWithText("Send to Reception").assertIsNotEnabled()
        tap("Late checkout")
        rule.onNode(hasSetTextAction()).assert(hasText("Late checkout"))
        send("Send to Reception")

        rule.onNodeWithText("Request sent").assertIsDisplayed()
        rule.onNodeWithText("1 × Late checkout").assertIsDisplayed()
        assertEquals(RequestType.DESK, vm.requests.value.single().type)
    }
}
