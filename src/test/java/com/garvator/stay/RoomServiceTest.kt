/*
 * Drives room service end to end. fillBasket checks in, adds two of the first breakfast dish and
 * one of the first drink, and opens the basket. The tests place an order at noon local time and
 * check the basket, the confirmation and the footer. Others check that each tab lists only its own
 * category, that an order at 23:00 is refused, and that the confirmation's status steps forward on
 * a hand-driven Compose clock.
 */
package com.garvator.stay

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.garvator.stay.data.RequestType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RoomServiceTest : AppHarness() {
    private fun shows(vararg texts: String) = texts.forEach { rule.onNodeWithText(it).assertIsDisplayed() }

    /** Huevos Rancheros twice (its Add turns into a stepper) and Fresh Juice once, then the basket. */
    private fun fillBasket() {
        checkIn()
        tap("Room Service")
        rule.onAllNodesWithText("Add")[0].performClick()  // Huevos Rancheros, the first breakfast dish
        // Once added, the dish's Add turns into the only stepper on screen, so this single
        // Increase raises it to 2.
        rule.onNodeWithContentDescription("Increase").performClick()
        tap("Drinks")
        rule.onAllNodesWithText("Add")[0].performClick()  // Fresh Juice, the first drink
        // The label counts units, not dishes: 2 + 1 gives 3 items.
        tap("View Basket · 3 items")
    }

    @Test
    fun `an order in kitchen hours is placed with its lines and note`() {
        setLocalHour(12)
        fillBasket()
        // Each price is quantity times unit price: 2 × Bs 95 = Bs 190 and 1 × Bs 45 = Bs 45, for a
        // total of Bs 235.
        shows("Huevos Rancheros  x2", "Bs 190", "Fresh Juice  x1", "Bs 45", "Total", "Bs 235")
        rule.onNodeWithText("Note any allergies or special requests").performTextInput("No peanuts")
        send("Place Order")
        shows("Order Placed", "2 × Huevos Rancheros", "Bs 190", "1 × Fresh Juice", "Bs 45", "Note: No peanuts")
        val order = vm.requests.value.single()
        assertEquals(RequestType.ROOM_SERVICE, order.type)
        val footer = rule.onNodeWithText("Ordered at", substring = true).fetchSemanticsNode()
            .config[SemanticsProperties.Text].single().text
        // The time in the footer comes from the real clock, so any HH:MM is accepted. The room and
        // the order's id must match exactly.
        assertTrue(footer, Regex("Ordered at \\d\\d:\\d\\d · Room 12B · Ref ${order.id}").matches(footer))
        tap("Back to Home")
        shows("How can we help?")
    }

    @Test
    fun `each tab lists only its own category's dishes`() {
        checkIn()
        tap("Room Service")
        shows("Breakfast", "Mains", "Snacks", "Drinks", "Huevos Rancheros", "Bs 95")
        rule.onNodeWithText("Fresh Juice").assertDoesNotExist()
        tap("Drinks")
        shows("Fresh Juice", "Bs 45")
        rule.onNodeWithText("Huevos Rancheros").assertDoesNotExist()
    }

    @Test
    fun `after kitchen hours the order is refused and nothing is sent`() {
        // 23:00 falls outside kitchen hours, so Place Order stays on the basket with the closing
        // message and no request is created.
        setLocalHour(23)
        fillBasket()
        send("Place Order")
        shows("The kitchen is closed right now. It opens at 7:00.", "Place Order")
        assertTrue(vm.requests.value.isEmpty())
    }

    @Test
    fun `Order Placed moves from Sent to Delivered one step every 4 s, then stays`() {
        setLocalHour(12)
        fillBasket()
        rule.waitForIdle()
        // With autoAdvance off, time moves only when the test advances it, so each 4000 ms step
        // shows exactly one status change.
        rule.mainClock.autoAdvance = false
        send("Place Order")
        shows("Order Placed", "Sent")
        // Three steps reach Delivered. The fourth advance checks that the status then stays at
        // Delivered.
        listOf("Preparing", "On its way", "Delivered", "Delivered").forEach {
            rule.mainClock.advanceTimeBy(4000)
            shows(it)
        }
        // Turned back on so that the tap and the list's recomposition run without manual clock
        // steps.
        rule.mainClock.autoAdvance = true
        tap("My Requests")
        shows("Room Service", "Delivered")
    }
}
