/*
 * Builds the Material 3 theme from one hotel's colours, so that theme-coloured parts (text fields,
 * buttons, secondary labels) follow the hotel like the screens' own config colours do.
 */
package com.garvator.stay.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.garvator.stay.data.HotelConfig

@Composable
fun StayTheme(config: HotelConfig, content: @Composable () -> Unit) {
    val c = config.colors
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = Color(c.accent),
            onPrimary = Color(c.surface),
            secondaryContainer = Color(c.accent).copy(alpha = 0.15f).compositeOver(Color(c.surface)),
            background = Color(c.background),
            onBackground = Color(c.ink),
            surface = Color(c.surface),
            onSurface = Color(c.ink),
            onSurfaceVariant = Color(c.muted),
            outline = Color(c.muted),
        ),
        content = content,
    )
}
