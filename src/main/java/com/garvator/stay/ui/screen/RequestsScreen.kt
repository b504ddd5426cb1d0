/*
 * Lists the requests it is given (StayApp passes this room's, newest first), each with what was
 * asked and its status. A tap hands the request's id to onOpenRequest; the header's back control
 * calls onHome. It keeps no state: the list comes from the caller on every recomposition.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.garvator.stay.data.GuestRequest
import com.garvator.stay.data.HotelConfig
import com.garvator.stay.data.RequestType
import com.garvator.stay.ui.components.ScreenHeader

/**
 * Shows the requests in exactly the order given, with no sorting or filtering of its own. The room
 * is used only in the header, and each card reports only the request's id.
 */
@Composable
fun RequestsScreen(
    hotel: HotelConfig,
    room: String,
    requests: List<GuestRequest>,
    onHome: () -> Unit,
    onOpenRequest: (String) -> Unit,
) {
    // accent is passed to every card's StatusPill. The other config colours are converted where
    // they are used.
    val accent = Color(hotel.colors.accent)
    Column(Modifier.fillMaxSize().background(Color(hotel.colors.background)).padding(WindowInsets.systemBars.asPaddingValues())) {
        ScreenHeader(hotel.strings.myRequests, room, onHome)
        // With an empty list, only the header and this message are drawn. The return leaves the
        // Column's content lambda before any LazyColumn is composed.
        if (requests.isEmpty()) {
            Text(
                "You have no requests yet.",
                modifier = Modifier.padding(20.dp),
                color = Color(hotel.colors.muted),
                style = MaterialTheme.typography.bodyLarge,
            )
            return@Column
        }
        // weight(1f) fills the height under the header. Only the cards in view are composed, and
        // they are spaced 10 dp apart inside 16 dp of padding.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Keying by id keeps each card tied to its request when a newer one is inserted at the
            // top. LazyColumn requires these keys to be unique, so two requests sharing an id
            // would make it throw.
            items(requests, key = { it.id }) { r ->
                Surface(
                    onClick = { onOpenRequest(r.id) },
                    shape = RoundedCornerShape(10.dp),
                    color = Color(hotel.colors.surface),
                    shadowElevation = 1.dp,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) lets the title and the summary take all the width that the 12
                        // dp spacer and the status pill leave, which pushes the pill to the card's
                        // right edge.
                        Column(Modifier.weight(1f)) {
                            // This when is an expression over RequestType with no else branch, so
                            // it must cover every value. For example, a DESK request is titled
                            // with hotel.strings.desk, and a new type fails to compile until it
                            // gets a branch here.
                            val title = when (r.type) {
                                RequestType.ROOM_SERVICE -> hotel.strings.roomService
                                RequestType.HOUSEKEEPING -> hotel.strings.housekeeping
                                RequestType.MAINTENANCE -> hotel.strings.maintenance
                                RequestType.DESK -> hotel.strings.desk
                            }
                            Text(title, color = Color(hotel.colors.ink), style = MaterialTheme.typography.titleMedium)
                            // Joins every line into one summary, for example "2 × Extra Towels, 1
                            // × Linen Change". A request with no lines gets an empty summary.
                            Text(
                                r.lines.joinToString(", ") { "${it.quantity} × ${it.name}" },
                                color = Color(hotel.colors.muted),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        Spacer(Modifier.width(12.dp))
                        StatusPill(r.status, accent)
                    }
                }
            }
        }
    }
}
