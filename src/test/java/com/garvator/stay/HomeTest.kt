/*
 * Checks that Home, after the harness check-in, shows the hotel name, the greeting, the room, the
 * four service cards and the Wi-Fi, breakfast and checkout notes. Each text is scrolled to before
 * the assertion, so the check holds whatever the screen's height.
 */
package com.garvator.stay

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import org.junit.Test

class HomeTest : AppHarness() {
    @Test
    fun `Home greets the guest and shows the four services and the house notes`() {
        checkIn()
        listOf(
            "Casa del Mar", "Good to have you, Smith", "Room 12B",
            "Room Service", "Housekeeping", "Something's Wrong", "Ask the Desk",
            "Wi-Fi", "CasaDelMar_Guest", "Password", "seaside2024",
            "Breakfast", "07:00 – 11:00", "Checkout", "12:00",
        ).forEach { rule.onNodeWithText(it).performScrollTo().assertIsDisplayed() }
    }
}
