/*
 * Renders a hotel-branded welcome page that collects a room number and last name for check-in. The
 * two text fields keep their values in local Compose state. Either the keyboard's Done action on
 * the last-name field or the continue button passes the current values to the caller's callback
 * exactly as typed, without trimming or validation. Any lookup happens outside this screen, and
 * the caller sends a failure message back through the error parameter, which shows below the
 * fields on the next recomposition. All colors and copy come from the hotel config, so the layout
 * holds no fixed text.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garvator.stay.data.HotelConfig
import com.garvator.stay.ui.components.MonogramLogo
import com.garvator.stay.ui.components.PrimaryButton

/**
 * Welcome / check-in prompt, styled from the hotel's config. Collects the room number and
 * last name and hands them to [onCheckIn]; [checkInError], when set, is shown under the form.
 */
@Composable
fun WelcomeScreen(
    hotel: HotelConfig,
    onCheckIn: (room: String, lastName: String) -> Unit,
    checkInError: String?,
) {
    // remember keeps the typed text across recompositions but not across activity recreation such
    // as rotation, which resets both fields to empty.
    var room by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }

    // The background is applied before the inset padding, so the hotel color fills the area behind
    // the system bars while the content stays clear of them. The 32dp side margin is added inside
    // those insets.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(hotel.colors.background))
            .padding(WindowInsets.systemBars.asPaddingValues())
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // This weight and the one before the form split the leftover height equally. That centers
        // the logo and name block in the space above the form and pushes the form toward the
        // bottom.
        Spacer(Modifier.weight(1f))

        MonogramLogo(
            monogram = hotel.monogram,
            color = Color(hotel.colors.accent),
            sizeDp = 80,
        )
        Spacer(Modifier.height(24.dp))

        Text(
            text = hotel.displayName,
            style = MaterialTheme.typography.headlineLarge,
            color = Color(hotel.colors.ink),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = hotel.strings.welcomeLine,
            style = MaterialTheme.typography.bodyLarge,
            color = Color(hotel.colors.muted),
            textAlign = TextAlign.Center,
        )

        // Paired with the earlier weighted spacer; removing either one moves the branding block
        // against the top edge or against the form.
        Spacer(Modifier.weight(1f))

        // Check-in form: room number + last name.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = MaterialTheme.shapes.medium,
            color = Color(hotel.colors.surface),
            shadowElevation = 2.dp,
        ) {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    text = hotel.strings.checkInPromptTitle,
                    style = MaterialTheme.typography.titleLarge,
                    color = Color(hotel.colors.ink),
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = hotel.strings.checkInPromptSubtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = Color(hotel.colors.muted),
                )
                Spacer(Modifier.height(20.dp))

                // ImeAction.Next makes the keyboard's action key move focus on to the last-name
                // field instead of submitting.
                OutlinedTextField(
                    value = room,
                    onValueChange = { room = it },
                    label = { Text(hotel.strings.roomLabel) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(12.dp))
                // Words capitalization only changes the soft keyboard's default casing, not the
                // stored value. The Done key submits the same pair as the button, so a guest can
                // finish check-in from the keyboard.
                OutlinedTextField(
                    value = lastName,
                    onValueChange = { lastName = it },
                    label = { Text(hotel.strings.lastNameLabel) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { onCheckIn(room, lastName) }),
                    modifier = Modifier.fillMaxWidth(),
                )
                // Surface a failed lookup so the guest knows to re-check details and retry.
                if (checkInError != null) {
                    // Any non-null message, even an empty one, adds this spacer and an
                    // error-colored line, so the caller has to pass null to hide it.
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = checkInError,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
                Spacer(Modifier.height(20.dp))
                // Calls the same callback as the Done key with the current field values, so empty
                // fields are still submitted and repeated taps submit repeatedly.
                PrimaryButton(
                    text = hotel.strings.continueButton,
                    onClick = { onCheckIn(room, lastName) },
                )
            }
        }

        Spacer(Modifier.height(24.dp))
        // The footer credit is drawn in the muted color at 60% alpha, which makes it fainter than
        // the other muted text.
        Text(
            text = hotel.strings.poweredBy,
            style = MaterialTheme.typography.bodySmall,
            color = Color(hotel.colors.muted).copy(alpha = 0.6f),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
    }
}
