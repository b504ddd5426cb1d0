/*
 * Shows a room-service menu split into category tabs, lets the guest build a basket of item
 * quantities, and swaps to a basket view where the order is totalled and sent. RoomServiceScreen
 * owns the basket as a snapshot state map. The card callbacks change it directly, and BasketSheet
 * only reads it. Placing an order first checks the current hour against the kitchen window. Only
 * then does it turn the basket into request lines, submit them with the note in a coroutine and
 * pass the saved request to onOrderPlaced.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garvator.stay.api.StayRepository
import com.garvator.stay.data.GuestRequest
import com.garvator.stay.data.HotelConfig
import com.garvator.stay.data.MenuItem
import com.garvator.stay.data.RequestLine
import com.garvator.stay.data.RequestType
import com.garvator.stay.data.RoomServiceConfig
import com.garvator.stay.ui.components.PrimaryButton
import com.garvator.stay.ui.components.QuantityStepper
import com.garvator.stay.ui.components.ScreenHeader
import com.garvator.stay.ui.components.StayDivider
import java.time.LocalTime
import kotlinx.coroutines.launch

/**
 * Menu + basket. A guest can only order during kitchen hours —
 * [HotelConfig.roomService] drives this.
 */
@Composable
fun RoomServiceScreen(
    hotel: HotelConfig,
    room: String,
    onBack: () -> Unit,
    onOrderPlaced: (GuestRequest) -> Unit,
) {
    // The scope belongs to this composable, so the submit coroutine is cancelled if the screen
    // leaves composition before it finishes.
    val scope = rememberCoroutineScope()
    val rs = hotel.roomService

    // Needs at least one category, because first() throws on an empty list. The chosen category
    // string also filters the item list further down.
    val selectedCategory = remember { mutableStateOf(rs.categories.first()) }
    // Entries are deleted when their quantity drops to zero, so the map normally holds only
    // positive counts.
    val basket = remember { mutableStateMapOf<String, Int>() }   // itemId -> quantity
    var allergyNote by remember { mutableStateOf("") }
    var showBasket by remember { mutableStateOf(false) }
    var sending by remember { mutableStateOf(false) }
    // Set only when a placement attempt falls outside kitchen hours, which makes the basket view
    // show the closed message.
    var kitchenClosed by remember { mutableStateOf(false) }
    // Set when the request call fails, which makes the basket view show the failure line.
    var sendFailed by remember { mutableStateOf(false) }

    // Reading the state map's values here makes this recompute whenever the basket changes; two of
    // one item and one of another give 3.
    val totalItems = basket.values.sum()

    // The basket replaces the menu rather than overlaying it. All state above is remembered before
    // this branch, so basket contents and the allergy note survive switching back and forth.
    if (showBasket) {
        BasketSheet(
            hotel = hotel, room = room, basket = basket, items = rs.items,
            allergyNote = allergyNote, onAllergyChange = { allergyNote = it },
            sending = sending, kitchenClosed = kitchenClosed, sendFailed = sendFailed,
            onDismiss = { showBasket = false },
            onPlace = {
                if (!isKitchenOpen(rs)) { kitchenClosed = true; return@BasketSheet }
                sending = true
                sendFailed = false
                scope.launch {
                    // Each positive entry becomes one line with its name, quantity and unit
                    // price. Every basket id must exist in rs.items, or first throws.
                    val lines = basket.filterValues { it > 0 }.map { (id, qty) ->
                        val item = rs.items.first { it.id == id }
                        RequestLine(item.name, qty, item.price)
                    }
                    // The allergy note goes as the request's note, exactly as typed.
                    val saved = runCatching { StayRepository.createRequest(RequestType.ROOM_SERVICE, room, lines, allergyNote) }
                    // Cleared only after the submission returns, which keeps the place button
                    // disabled until then.
                    sending = false
                    // The basket map is not cleared here; whatever follows is up to the caller.
                    saved.onSuccess(onOrderPlaced).onFailure { sendFailed = true }
                }
            }
        )
        // Stops here so the menu is not composed at all while the basket is open.
        return
    }

    // System bar insets become padding, which keeps the header and the bottom button clear of the
    // status and navigation bars.
    Column(Modifier.fillMaxSize().background(Color(hotel.colors.background)).padding(WindowInsets.systemBars.asPaddingValues())) {
        ScreenHeader(hotel.strings.roomService, room, onBack)

        // The tab index is looked up from the selected category string, so the highlighted tab and
        // the item filter below stay in step.
        ScrollableTabRow(
            selectedTabIndex = rs.categories.indexOf(selectedCategory.value),
            containerColor = Color(hotel.colors.background),
            edgePadding = 16.dp,
        ) {
            rs.categories.forEach { cat ->
                Tab(
                    selected = cat == selectedCategory.value,
                    onClick = { selectedCategory.value = cat },
                    text = { Text(cat, style = MaterialTheme.typography.labelLarge) },
                    selectedContentColor = Color(hotel.colors.accent),
                    unselectedContentColor = Color(hotel.colors.muted),
                )
            }
        }

        // Items match the tab by exact category string, so an item whose category isn't among the
        // tabs never appears.
        val catItems = rs.items.filter { it.category == selectedCategory.value }
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Keying by id ties each card to its item rather than its position. Ids must be unique
            // within a category, because LazyColumn rejects duplicate keys.
            items(catItems, key = { it.id }) { item ->
                MenuItemCard(
                    item = item,
                    currency = rs.currency,
                    qty = basket[item.id] ?: 0,
                    onAdd = { basket[item.id] = (basket[item.id] ?: 0) + 1 },
                    onRemove = { val q = (basket[item.id] ?: 0) - 1; if (q <= 0) basket.remove(item.id) else basket[item.id] = q },
                    surface = Color(hotel.colors.surface),
                    ink = Color(hotel.colors.ink),
                    muted = Color(hotel.colors.muted),
                    accent = Color(hotel.colors.accent),
                )
            }
        }

        // The basket button appears only once at least one item has been added.
        if (totalItems > 0) {
            Box(Modifier.padding(16.dp)) {
                Button(
                    onClick = { showBasket = true },
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(hotel.colors.accent)),
                ) {
                    Icon(Icons.Default.ShoppingCart, null)
                    Spacer(Modifier.width(8.dp))
                    // Pluralises on the count: 1 gives "1 item" and 3 gives "3 items".
                    Text("${hotel.strings.viewBasket} · $totalItems item${if (totalItems > 1) "s" else ""}",
                        style = MaterialTheme.typography.labelLarge)
                }
            }
        }
    }
}

/**
 * Open from the start of openHour until just before closeHour, comparing hours only. With 7 and
 * 23, 22:59 is open and 23:00 is closed. Uses the device's local clock.
 */
private fun isKitchenOpen(rs: RoomServiceConfig): Boolean {
    val now = LocalTime.now()
    return now.hour >= rs.openHour && now.hour < rs.closeHour
}

@Composable
private fun MenuItemCard(
    item: MenuItem, currency: String, qty: Int,
    onAdd: () -> Unit, onRemove: () -> Unit,
    surface: Color, ink: Color, muted: Color, accent: Color,
) {
    Surface(shape = RoundedCornerShape(10.dp), color = surface, shadowElevation = 1.dp) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.Top) {
            Column(Modifier.weight(1f)) {
                Text(item.name, color = ink, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(2.dp))
                Text(item.description, color = muted, style = MaterialTheme.typography.bodySmall)
                Spacer(Modifier.height(6.dp))
                // The price is truncated to a whole number, so 12.5 shows as 12.
                Text("$currency ${item.price.toInt()}", color = accent,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold))
            }
            Spacer(Modifier.width(12.dp))
            // A zero quantity shows a single Add button. Any positive count switches to the
            // stepper, which is wired to the same add and remove callbacks.
            if (qty == 0) {
                OutlinedButton(onClick = onAdd, shape = RoundedCornerShape(6.dp), contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)) {
                    Text("Add")
                }
            } else {
                QuantityStepper(qty, onRemove, onAdd, 0)
            }
        }
    }
}

@Composable
private fun BasketSheet(
    hotel: HotelConfig, room: String, basket: Map<String, Int>, items: List<MenuItem>,
    allergyNote: String, onAllergyChange: (String) -> Unit,
    sending: Boolean, kitchenClosed: Boolean, sendFailed: Boolean,
    onDismiss: () -> Unit, onPlace: () -> Unit,
) {
    val rs = hotel.roomService
    // Rebuilt from the basket and the menu on each recomposition as name, quantity and unit price.
    // An id missing from items makes first throw.
    val lines = basket.filterValues { it > 0 }.map { (id, qty) ->
        val item = items.first { it.id == id }
        Triple(item.name, qty, item.price)
    }
    // Lines with quantity 2 at 4.0 and quantity 1 at 12.5 give 20.5, which is shown as 20 after
    // toInt.
    val total = lines.sumOf { (_, qty, price) -> qty * price }
    Column(Modifier.fillMaxSize().background(Color(hotel.colors.background)).padding(WindowInsets.systemBars.asPaddingValues())) {
        ScreenHeader("Your Order", room, onDismiss)
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // No keys are given, so rows are tracked by position.
            items(lines) { (name, qty, price) ->
                Row(Modifier.fillMaxWidth()) {
                    Text("$name  x$qty", Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    Text("${rs.currency} ${(price * qty).toInt()}", style = MaterialTheme.typography.bodyLarge)
                }
            }
            item {
                StayDivider()
                Spacer(Modifier.height(4.dp))
                Row(Modifier.fillMaxWidth()) {
                    Text("Total", Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    Text("${rs.currency} ${total.toInt()}",
                        style = MaterialTheme.typography.titleMedium.copy(color = Color(hotel.colors.accent)))
                }
                Spacer(Modifier.height(16.dp))
                OutlinedTextField(
                    value = allergyNote, onValueChange = onAllergyChange, modifier = Modifier.fillMaxWidth(),
                    label = { Text(hotel.strings.allergyNote) },
                    maxLines = 3,
                )
                if (kitchenClosed) {
                    Spacer(Modifier.height(10.dp))
                    // An openHour of 7 produces "It opens at 7:00.", because the hour is not
                    // zero-padded.
                    Text("${hotel.strings.kitchenClosed} It opens at ${rs.openHour}:00.",
                        color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
                if (sendFailed) {
                    Spacer(Modifier.height(10.dp))
                    Text(hotel.strings.requestFailed,
                        color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        Box(Modifier.padding(16.dp)) {
            // Disabled while sending so a second tap can't start another submission. Each tap that
            // does reach onPlace checks kitchen hours again.
            PrimaryButton(if (sending) "Sending…" else hotel.strings.placeOrder, onPlace, enabled = !sending)
        }
    }
}
