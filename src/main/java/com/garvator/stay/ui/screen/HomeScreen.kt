/*
 * Builds a hotel guest's home screen from a HotelConfig: a header with monogram, hotel name,
 * greeting and room badge, then service tiles, house notes and a two-button footer. Almost every
 * color is made by passing a config value to Color, so the screen follows the hotel's palette
 * rather than the Material color scheme; InfoRow is the exception and uses theme colors.
 * HomeScreen keeps no state of its own beyond the scroll position. Each tile or button only calls
 * the matching callback, so navigation is left to the caller. ActionTile and InfoRow are private
 * layout helpers called only from HomeScreen.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.CleaningServices
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.RoomService
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.garvator.stay.data.HotelConfig
import com.garvator.stay.ui.components.MonogramLogo
import com.garvator.stay.ui.components.StayDivider

/**
 * room and guestName are put into text exactly as given, so an empty guestName shows "Good to have
 * you, " with nothing after the comma.
 */
@Composable
fun HomeScreen(
    hotel: HotelConfig,
    room: String,
    guestName: String,
    onRoomService: () -> Unit,
    onHousekeeping: () -> Unit,
    onMaintenance: () -> Unit,
    onDesk: () -> Unit,
    onMyRequests: () -> Unit,
) {
    // Modifier order matters here: background comes before the system-bar padding, so the hotel
    // color also fills behind the status and navigation bars. verticalScroll comes last, so
    // scrolling happens inside the inset area. rememberScrollState keeps the position across
    // recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(hotel.colors.background))
            .padding(WindowInsets.systemBars.asPaddingValues())
            .verticalScroll(rememberScrollState()),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MonogramLogo(hotel.monogram, Color(hotel.colors.accent), sizeDp = 44)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the name and greeting all width left after the logo and badge, so
            // long text wraps instead of pushing the room badge off the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    hotel.displayName,
                    color = Color(hotel.colors.ink),
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    "Good to have you, $guestName",
                    color = Color(hotel.colors.muted),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The badge fill is the accent at 12% alpha behind accent-colored text, giving a light
            // tint of the same hue.
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = Color(hotel.colors.accent).copy(alpha = 0.12f),
            ) {
                Text(
                    text = "Room $room",
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                    color = Color(hotel.colors.accent),
                    style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }

        StayDivider(Modifier.padding(horizontal = 20.dp))
        Spacer(Modifier.height(24.dp))

        Text(
            "How can we help?",
            modifier = Modifier.padding(horizontal = 20.dp),
            color = Color(hotel.colors.ink),
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.height(16.dp))

        // Each module flag adds its tile on its own, always in the same order. If every flag is
        // false, the column stays empty, but the "How can we help?" heading above still shows.
        val modules = hotel.modules
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Titles come from hotel.strings, but subtitles are fixed English text. Every tile,
            // including the last one shown, adds a 10dp spacer after it, so the gap before the
            // divider is 34dp when any tile is present and 24dp when none is.
            if (modules.roomService) {
                ActionTile(
                    icon = Icons.Default.RoomService,
                    title = hotel.strings.roomService,
                    subtitle = "Food & drinks to your room",
                    accent = Color(hotel.colors.accent),
                    surface = Color(hotel.colors.surface),
                    ink = Color(hotel.colors.ink),
                    muted = Color(hotel.colors.muted),
                    onClick = onRoomService,
                )
                Spacer(Modifier.height(10.dp))
            }
            if (modules.housekeeping) {
                ActionTile(
                    icon = Icons.Default.CleaningServices,
                    title = hotel.strings.housekeeping,
                    subtitle = "Towels, linen, and essentials",
                    accent = Color(hotel.colors.accent),
                    surface = Color(hotel.colors.surface),
                    ink = Color(hotel.colors.ink),
                    muted = Color(hotel.colors.muted),
                    onClick = onHousekeeping,
                )
                Spacer(Modifier.height(10.dp))
            }
            if (modules.maintenance) {
                ActionTile(
                    icon = Icons.Default.Build,
                    title = hotel.strings.maintenance,
                    subtitle = "Report a problem in your room",
                    accent = Color(hotel.colors.accent),
                    surface = Color(hotel.colors.surface),
                    ink = Color(hotel.colors.ink),
                    muted = Color(hotel.colors.muted),
                    onClick = onMaintenance,
                )
                Spacer(Modifier.height(10.dp))
            }
            if (modules.desk) {
                ActionTile(
                    icon = Icons.Default.ChatBubbleOutline,
                    title = hotel.strings.desk,
                    subtitle = "Message reception directly",
                    accent = Color(hotel.colors.accent),
                    surface = Color(hotel.colors.surface),
                    ink = Color(hotel.colors.ink),
                    muted = Color(hotel.colors.muted),
                    onClick = onDesk,
                )
                Spacer(Modifier.height(10.dp))
            }
        }

        Spacer(Modifier.height(24.dp))
        // A 24dp gap above and a 16dp gap below each divider set off the tiles, notes and footer
        // as separate blocks.
        StayDivider(Modifier.padding(horizontal = 20.dp))
        Spacer(Modifier.height(16.dp))

        // House notes show no matter which modules are on, and empty values leave the right side
        // blank. A 4dp gap inside each pair and 12dp between pairs groups Wi-Fi with Password and
        // Breakfast with Checkout.
        InfoRow("Wi-Fi", hotel.houseNotes.wifiName, Modifier.padding(horizontal = 20.dp))
        Spacer(Modifier.height(4.dp))
        InfoRow("Password", hotel.houseNotes.wifiPassword, Modifier.padding(horizontal = 20.dp))
        Spacer(Modifier.height(12.dp))
        InfoRow("Breakfast", hotel.houseNotes.breakfastHours, Modifier.padding(horizontal = 20.dp))
        Spacer(Modifier.height(4.dp))
        InfoRow("Checkout", hotel.houseNotes.checkoutTime, Modifier.padding(horizontal = 20.dp))

        Spacer(Modifier.height(16.dp))
        StayDivider(Modifier.padding(horizontal = 20.dp))
        Spacer(Modifier.height(16.dp))

        // Both buttons have weight(1f) and there is a 10dp spacedBy gap, so each gets half the
        // width less 5dp, for example 175dp each in a 360dp row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The fixed 52dp height holds an 18dp icon stacked above a small label, and keeps both
            // footer buttons the same size whatever their label length.
            OutlinedButton(
                onClick = {},
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Default.Home, contentDescription = null, modifier = Modifier.size(18.dp))
                    Text("Home", style = MaterialTheme.typography.labelSmall)
                }
            }
            // Only this footer button leads elsewhere; it forwards straight to onMyRequests.
            OutlinedButton(
                onClick = onMyRequests,
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(Icons.Default.List, contentDescription = null, modifier = Modifier.size(18.dp))
                    Text("My Requests", style = MaterialTheme.typography.labelSmall)
                }
            }
        }

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The whole card is one click target that calls onClick. The tile takes colors that are already
 * resolved instead of the config, so it relies only on its parameters.
 */
@Composable
private fun ActionTile(
    icon: ImageVector,
    title: String,
    subtitle: String,
    accent: Color,
    surface: Color,
    ink: Color,
    muted: Color,
    onClick: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        color = surface,
        shadowElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier.padding(18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon sits in an accent-tinted chip at 10% alpha. 10dp of padding on each side of
            // the 22dp icon makes a 42dp square.
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = accent.copy(alpha = 0.1f),
            ) {
                // contentDescription is null because the icon only decorates the tile; the title
                // text beside it carries the meaning for accessibility.
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(10.dp)
                        .size(22.dp),
                    tint = accent,
                )
            }
            Spacer(Modifier.width(16.dp))
            // weight(1f) lets the title and subtitle fill the space between the icon chip and the
            // chevron, so the chevron stays at the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = ink, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, color = muted, style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.Default.ChevronRight, contentDescription = null, modifier = Modifier.size(20.dp), tint = muted)
        }
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth, so horizontal padding passed in shrinks
 * the row from both sides. SpaceBetween then puts the label at the left and the value at the
 * right.
 */
@Composable
private fun InfoRow(label: String, value: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The label uses the Material theme's onSurfaceVariant, not the hotel palette.
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        // The value sets no color, so it takes the color from the ambient content color rather
        // than from the hotel config.
        Text(value, style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium))
    }
}
