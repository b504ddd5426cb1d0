/*
 * Confirms a housekeeping, maintenance or desk request. The request is looked up through
 * requestProvider on every recomposition, so the screen shows its current status and holds no copy.
 * Unlike OrderConfirmationScreen it advances nothing, and both of its ways out call onRequests.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garvator.stay.data.GuestRequest
import com.garvator.stay.data.HotelConfig
import com.garvator.stay.ui.components.PrimaryButton
import com.garvator.stay.ui.components.ScreenHeader
import com.garvator.stay.ui.components.StayDivider

/**
 * requestId is used only in the footer's reference text, and what the body shows comes from
 * requestProvider, so the two are expected to name the same request. No copy of the request is
 * kept here.
 */
@Composable
fun RequestConfirmationScreen(
    hotel: HotelConfig,
    room: String,
    requestId: String,
    requestProvider: () -> GuestRequest?,
    onRequests: () -> Unit,
) {
    // accent tints the check icon and the status pill. muted colours the note and the footer.
    val accent = Color(hotel.colors.accent)
    val muted = Color(hotel.colors.muted)
    // The system-bar insets become padding, so the header and the body sit clear of the status and
    // navigation bars while the hotel's background still fills behind them.
    Column(Modifier.fillMaxSize().background(Color(hotel.colors.background)).padding(WindowInsets.systemBars.asPaddingValues())) {
        ScreenHeader(hotel.strings.requestSent, room, onRequests)
        // weight(1f) gives the scrolling body all the height left under the header. The header
        // stays fixed while the lines, the footer and the button scroll.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(16.dp))
            Icon(Icons.Default.CheckCircle, null, Modifier.size(56.dp), tint = accent)
            Spacer(Modifier.height(16.dp))

            // An unknown id shows only the way back.
            requestProvider()?.let { r ->
                StatusPill(r.status, accent)
                Spacer(Modifier.height(24.dp))
                StayDivider()
                Spacer(Modifier.height(16.dp))
                // Each line reads quantity then name. For example, quantity 2 and name Extra
                // Towels give "2 × Extra Towels". An empty lines list leaves only the two dividers
                // with their gaps.
                r.lines.forEach { line ->
                    Text(
                        "${line.quantity} × ${line.name}",
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Spacer(Modifier.height(6.dp))
                }
                // A note that is empty or only whitespace is dropped together with its 4 dp gap,
                // so the lines run straight into the closing divider.
                if (r.note.isNotBlank()) {
                    Spacer(Modifier.height(4.dp))
                    Text("Note: ${r.note}", color = muted, style = MaterialTheme.typography.bodySmall)
                }
                Spacer(Modifier.height(16.dp))
                StayDivider()
                Spacer(Modifier.height(12.dp))
                // Joins the room passed in with requestId, for example "Room 12B · Ref " followed
                // by the id. It does not use the id held inside the request.
                Text("Room $room · Ref $requestId", color = muted, style = MaterialTheme.typography.bodySmall)
            }

            Spacer(Modifier.height(32.dp))
            // Sits outside the let block, so the button still shows when requestProvider returns
            // null.
            PrimaryButton(hotel.strings.myRequests, onRequests)
        }
    }
}
