/*
 * Reports a problem through the maintenance form. Report Problem starts disabled and all five
 * problem labels are listed. Picking one, typing a location and choosing the can't-wait answer
 * sends one MAINTENANCE request marked urgent. Its confirmation shows the problem as one line and
 * the location as the note.
 */
package com.garvator.stay

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.garvator.stay.data.RequestType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MaintenanceTest : AppHarness() {
    @Test
    fun `a picked problem is reported with its location, urgent when the guest can't stay`() {
        checkIn()
        tap("Something's Wrong")
        rule.onNodeWithText("Report Problem").performScrollTo().assertIsNotEnabled()
        listOf("Water / Plumbing", "Electricity / Lights", "Air Conditioning", "Door / Lock", "Something Else")
            .forEach { rule.onNodeWithText(it).performScrollTo().assertIsDisplayed() }
        tap("Air Conditioning")
        rule.onNodeWithText("Location in room").performTextInput("Bedroom")
        // This answer is what sets the request's urgent flag, which is checked at the end.
        tap("No, I need help now")
        send("Report Problem")

        rule.onNodeWithText("1 × Air Conditioning").assertIsDisplayed()
        rule.onNodeWithText("Note: Bedroom").assertIsDisplayed()
        val req = vm.requests.value.single()
        assertEquals(RequestType.MAINTENANCE, req.type)
        assertTrue(req.urgent)
    }
}
