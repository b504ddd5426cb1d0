/*
 * Renders a screen for messaging reception, where suggestion chips or typing fill a text field and
 * sending submits it as a DESK request through StayRepository. The created request is then handed
 * to onSent. Message text and a sending flag are remembered Compose state shared by the field, the
 * chips and the button. While a send coroutine runs, the flag disables the button and changes its
 * label. Colors and the header title come from the HotelConfig.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.garvator.stay.api.StayRepository
import com.garvator.stay.data.GuestRequest
import com.garvator.stay.data.HotelConfig
import com.garvator.stay.data.RequestLine
import com.garvator.stay.data.RequestType
import com.garvator.stay.ui.components.PrimaryButton
import com.garvator.stay.ui.components.ScreenHeader
import com.garvator.stay.ui.components.SuggestChip

import kotlinx.coroutines.launch

/** Message to reception: suggestion chips + free-form message → a DESK request. */
@Composable
fun DeskScreen(hotel: HotelConfig, room: String, onBack: () -> Unit, onSent: (GuestRequest) -> Unit) {
    // The scope belongs to this composition, so a send still running is cancelled if the screen
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Survives recomposition only; a chip tap replaces the whole text rather than appending to it.
    var message by remember { mutableStateOf("") }
    // Guards against double submission, because the button is disabled whenever this is true.
    var sending by remember { mutableStateOf(false) }
    // Set when the request call fails, which shows the failure line under the button.
    var sendFailed by remember { mutableStateOf(false) }
    // Fixed English labels, rebuilt on each recomposition, unlike the header title taken from
    // hotel.strings.
    val suggestions = listOf("Late checkout", "Taxi / transfer", "Luggage storage", "Wake-up call")

    Column(
        Modifier.fillMaxSize().background(Color(hotel.colors.background))
            .padding(WindowInsets.systemBars.asPaddingValues()),
    ) {
        ScreenHeader(hotel.strings.desk, room, onBack)
        // weight(1f) gives the scrolling body all height left below the header.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(20.dp),
        ) {
            Text(
                "Message reception",
                style = MaterialTheme.typography.headlineMedium,
                color = Color(hotel.colors.ink),
            )
            Spacer(Modifier.height(6.dp))
            Text(
                "Your message goes straight to the front desk.",
                style = MaterialTheme.typography.bodyMedium,
                color = Color(hotel.colors.muted),
            )

            Spacer(Modifier.height(16.dp))
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Items are addressed by index, so tapping "Wake-up call" sets the message to
                // exactly that label.
                items(suggestions.size) { i ->
                    SuggestChip(suggestions[i], onClick = { message = suggestions[i] })
                }
            }

            Spacer(Modifier.height(16.dp))
            // Up to six lines are shown inside a fixed 140dp height.
            OutlinedTextField(
                value = message,
                onValueChange = { message = it },
                modifier = Modifier.fillMaxWidth().height(140.dp),
                label = { Text("Message") },
                maxLines = 6,
            )

            Spacer(Modifier.height(24.dp))
            PrimaryButton(
                if (sending) "Sending…" else "Send to Reception",
                onClick = {
                    if (message.isNotBlank()) {
                        // Set before launching so the button disables on the very next
                        // recomposition.
                        sending = true
                        sendFailed = false
                        scope.launch {
                            // Sends the message as one line with quantity 1, trimmed, so "  Taxi
                            // please " becomes "Taxi please".
                            val req = runCatching {
                                StayRepository.createRequest(
                                    RequestType.DESK, room, listOf(RequestLine(message.trim(), 1)),
                                )
                            }
                            // Cleared only after createRequest returns, then onSent receives the
                            // created request, or the failure line shows.
                            sending = false
                            req.onSuccess(onSent).onFailure { sendFailed = true }
                        }
                    }
                },
                enabled = !sending && message.isNotBlank(),
            )
            if (sendFailed) {
                Spacer(Modifier.height(10.dp))
                Text(
                    hotel.strings.requestFailed,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
