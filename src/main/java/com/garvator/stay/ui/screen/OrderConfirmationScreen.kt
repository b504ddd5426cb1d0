/*
 * Shows the confirmation for a single guest request and moves its status forward while the screen
 * is open. The request is read once into Compose state through getRequest. An effect keyed on that
 * state's status waits, calls advanceStatus, then reads the request again. The new status restarts
 * the effect, which repeats until the status is DELIVERED. Below a StatusPill, the screen lists
 * the ordered lines, the note, the order time and the reference. Navigation is handed back through
 * onDone and onMyRequests.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garvator.stay.data.GuestRequest
import com.garvator.stay.data.HotelConfig
import com.garvator.stay.data.RequestStatus
import com.garvator.stay.ui.components.PrimaryButton
import com.garvator.stay.ui.components.ScreenHeader
import com.garvator.stay.ui.components.SecondaryButton
import com.garvator.stay.ui.components.StayDivider
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay

/**
 * Reads and updates the request only through the two lambdas, so the caller owns the data and this
 * screen holds just a local copy.
 */
@Composable
fun OrderConfirmationScreen(
    hotel: HotelConfig,
    room: String,
    requestId: String,
    getRequest: () -> GuestRequest?,
    advanceStatus: () -> Unit,
    onDone: () -> Unit,
    onMyRequests: () -> Unit,
) {
    val bg = Color(hotel.colors.background)
    val accent = Color(hotel.colors.accent)

    // getRequest is called here only on first composition; later reads happen in the effect. A
    // null result hides the whole order block and stops the effect at once.
    var req by remember { mutableStateOf(getRequest()) }

    // Advances the status every 4 seconds until it is delivered
    LaunchedEffect(req?.status) {
        // Because the effect is keyed on status, it only runs again when a refreshed request
        // carries a different status. A refresh that returns the same status or null ends the
        // cycle.
        val current = req?.status ?: return@LaunchedEffect
        if (current == RequestStatus.DELIVERED) return@LaunchedEffect
        // If the screen leaves composition during this wait, the coroutine is cancelled, so
        // advanceStatus is not called after leaving.
        delay(4000)
        advanceStatus()
        // Assigning req triggers recomposition and, with a new status, a fresh run of the effect
        // above.
        req = getRequest()
    }

    // The system bar insets keep the header and content clear of the status and navigation bars.
    Column(modifier = Modifier.fillMaxSize().background(bg).padding(WindowInsets.systemBars.asPaddingValues())) {
        ScreenHeader("Order Placed", room, onDone)
        // weight(1f) gives the scrolling body all height left under the header, so the header
        // stays fixed while everything below scrolls.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(16.dp))
            Icon(Icons.Default.CheckCircle, null, Modifier.size(56.dp), tint = accent)
            Spacer(Modifier.height(16.dp))
            Text(
                "Your order is on its way",
                color = Color(hotel.colors.ink),
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(8.dp))

            req?.let { r ->
                StatusPill(r.status, accent)

                Spacer(Modifier.height(24.dp))
                StayDivider()
                Spacer(Modifier.height(16.dp))

                r.lines.forEach { line ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(
                            "${line.quantity} × ${line.name}",
                            style = MaterialTheme.typography.bodyLarge,
                            modifier = Modifier.weight(1f),
                        )
                        // The line total is price times quantity, and toInt drops any fraction, so
                        // a price of 12.5 with quantity 3 shows the currency followed by 37.
                        Text(
                            hotel.roomService.currency + " " +
                                (line.price * line.quantity).toInt(),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                    Spacer(Modifier.height(6.dp))
                }

                // Notes that are empty or only whitespace are not shown.
                if (r.note.isNotBlank()) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "Note: ${r.note}",
                        color = Color(hotel.colors.muted),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                Spacer(Modifier.height(16.dp))
                StayDivider()
                Spacer(Modifier.height(12.dp))

                // The time uses the device's default zone and a 24-hour clock, for example 14:05.
                val timeStr = r.createdAt
                    .atZone(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("HH:mm"))
                Text(
                    "Ordered at $timeStr · Room $room · Ref ${r.id}",
                    color = Color(hotel.colors.muted),
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            Spacer(Modifier.height(32.dp))
            PrimaryButton("Back to Home", onDone)
            Spacer(Modifier.height(10.dp))
            SecondaryButton("My Requests", onMyRequests)
        }
    }
}

/**
 * Draws the status label as a rounded pill, with text in the full accent colour over a background
 * of the same accent at 12% opacity.
 */
@Composable
fun StatusPill(status: RequestStatus, accent: Color) {
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = accent.copy(alpha = 0.12f),
    ) {
        Text(
            status.label(),
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
            color = accent,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}
