/*
 * Small building blocks shared by the screens. They take no hotel config: colours come from the
 * Material theme that StayTheme builds from the hotel, or from the caller.
 */
package com.garvator.stay.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The hotel's monogram in [color], inside a round mark [sizeDp] across tinted with the same colour. */
@Composable
fun MonogramLogo(monogram: String, color: Color, sizeDp: Int) {
    Surface(modifier = Modifier.size(sizeDp.dp), shape = CircleShape, color = color.copy(alpha = 0.12f)) {
        Box(contentAlignment = Alignment.Center) {
            Text(monogram, color = color, fontSize = (sizeDp * 0.32f).sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The screen's main action, full width, in the theme's primary (the hotel's accent). */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}

/** The outlined twin of [PrimaryButton], for the second way out of a screen. */
@Composable
fun SecondaryButton(text: String, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(8.dp),
    ) {
        Text(text, style = MaterialTheme.typography.labelLarge)
    }
}

/** A back control that calls [onBack], the screen's title, and the guest's room. */
@Composable
fun ScreenHeader(title: String, room: String, onBack: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
        }
        Text(title, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleLarge)
        Text(
            "Room $room",
            modifier = Modifier.padding(end = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
fun StayDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier, thickness = 1.dp, color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f))
}

/** Minus and plus around [qty]; each is disabled once the count reaches its bound. */
@Composable
fun QuantityStepper(qty: Int, onDecrement: () -> Unit, onIncrement: () -> Unit, min: Int, max: Int = Int.MAX_VALUE) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onDecrement, enabled = qty > min) {
            Icon(Icons.Default.Remove, contentDescription = "Decrease")
        }
        Text("$qty", modifier = Modifier.widthIn(min = 24.dp), textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium)
        IconButton(onClick = onIncrement, enabled = qty < max) {
            Icon(Icons.Default.Add, contentDescription = "Increase")
        }
    }
}

@Composable
fun SuggestChip(label: String, onClick: () -> Unit) {
    SuggestionChip(onClick = onClick, label = { Text(label) })
}
