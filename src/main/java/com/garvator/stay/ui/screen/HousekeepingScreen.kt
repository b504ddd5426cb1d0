/*
 * Shows the hotel's housekeeping items with a quantity stepper each, plus a free-text note, and
 * sends the chosen items as one housekeeping request for the room. Quantities are kept in a state
 * map keyed by item id, and the steppers write to it. Each write redraws the screen. On send, only
 * items with a quantity above zero become request lines. The repository call runs in a coroutine
 * tied to this screen, and the created request goes to onSent.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.garvator.stay.api.StayRepository
import com.garvator.stay.data.GuestRequest
import com.garvator.stay.data.HotelConfig
import com.garvator.stay.data.RequestLine
import com.garvator.stay.data.RequestType
import com.garvator.stay.ui.components.PrimaryButton
import com.garvator.stay.ui.components.QuantityStepper
import com.garvator.stay.ui.components.ScreenHeader

import kotlinx.coroutines.launch

@Composable
fun HousekeepingScreen(hotel: HotelConfig, room: String, onBack: () -> Unit, onSent: (GuestRequest) -> Unit) {
    val scope = rememberCoroutineScope()
    val hkItems = hotel.housekeepingItems
    // Per-item quantities, seeded with each item's default quantity.
    val qtys = remember { mutableStateMapOf<String, Int>().apply { hkItems.forEach { this[it.id] = it.defaultQty } } }
    var note by remember { mutableStateOf("") }
    // While true, the button is disabled and reads "Sending…", so one tap cannot send the request
    // twice.
    var sending by remember { mutableStateOf(false) }
    // Set when the request call fails, which shows the failure line under the button.
    var sendFailed by remember { mutableStateOf(false) }

    // System-bar insets keep the header and content clear of the status and navigation bars. The
    // inner column's weight(1f) gives the scrollable part all the height left below the header.
    Column(Modifier.fillMaxSize().background(Color(hotel.colors.background)).padding(WindowInsets.systemBars.asPaddingValues())) {
        ScreenHeader(hotel.strings.housekeeping, room, onBack)
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(20.dp)) {
            Text("What do you need?", color = Color(hotel.colors.ink), style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.height(20.dp))

            hkItems.forEach { item ->
                Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp), color = Color(hotel.colors.surface), shadowElevation = 1.dp) {
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(item.name, style = MaterialTheme.typography.bodyLarge, color = Color(hotel.colors.ink), modifier = Modifier.weight(1f))
                        // The item's default is used only when its id is missing from the map.
                        val qty = qtys[item.id] ?: item.defaultQty
                        // Decrement stops at 0 and increment stops at maxQty. With maxQty 3, a
                        // quantity of 3 stays 3 on plus, and 0 stays 0 on minus. A missing entry
                        // becomes 0 on minus and 1 on plus.
                        QuantityStepper(
                            qty,
                            { qtys[item.id] = maxOf(0, (qtys[item.id] ?: 1) - 1) },
                            { qtys[item.id] = minOf(item.maxQty, (qtys[item.id] ?: 0) + 1) },
                            0,
                            item.maxQty,
                        )
                    }
                }
                Spacer(Modifier.height(10.dp))
            }

            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = note, onValueChange = { note = it }, modifier = Modifier.fillMaxWidth(),
                label = { Text("Additional details or special instructions") },
                maxLines = 3,
            )
            Spacer(Modifier.height(24.dp))
            // If every quantity is 0, lines is empty and the tap does nothing. Towels at 2 and
            // pillows at 0 give the single line (Towels, 2). The note is sent as typed, even when
            // empty. The flag is cleared before onSent receives the result or the failure line shows.
            PrimaryButton(if (sending) "Sending…" else "Send Request", onClick = {
                val lines = hkItems.filter { (qtys[it.id] ?: 0) > 0 }.map { RequestLine(it.name, qtys[it.id] ?: 0) }
                if (lines.isNotEmpty()) { sending = true; sendFailed = false; scope.launch { val r = runCatching { StayRepository.createRequest(RequestType.HOUSEKEEPING, room, lines, note) }; sending = false; r.onSuccess(onSent).onFailure { sendFailed = true } } }
            }, enabled = !sending)
            if (sendFailed) {
                Spacer(Modifier.height(10.dp))
                Text(hotel.strings.requestFailed, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
