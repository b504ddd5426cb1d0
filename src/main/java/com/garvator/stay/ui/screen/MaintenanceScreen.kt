/*
 * Renders a scrollable maintenance-report form, themed from the hotel configuration, and submits
 * it as one maintenance request. Four remembered values (the chosen problem, the location text,
 * the can-stay flag and the loading flag) are written by the controls and read by the submit
 * button. The button stays disabled until a problem is picked. It then launches a coroutine that
 * calls the repository, clears loading and passes the created request to onSent.
 */
package com.garvator.stay.ui.screen

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import com.garvator.stay.data.MaintenanceProblem
import com.garvator.stay.data.RequestLine
import com.garvator.stay.data.RequestType
import com.garvator.stay.ui.components.PrimaryButton
import com.garvator.stay.ui.components.ScreenHeader

import kotlinx.coroutines.launch

/**
 * Maintenance report form.  Collects a problem category, a location note
 * and whether the guest can stay in the room, then creates a request via
 * StayRepository.createRequest with type = MAINTENANCE.
 */
@Composable
fun MaintenanceScreen(
    hotel: HotelConfig,
    room: String,
    onBack: () -> Unit,
    onSent: (GuestRequest) -> Unit
) {
    // The scope belongs to this composition, so a request still in flight is cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // Null means nothing is picked yet, which keeps the submit button disabled and makes its
    // handler return early.
    var selectedProblem by remember { mutableStateOf<MaintenanceProblem?>(null) }
    // The text is sent exactly as typed, so an untouched field is sent as an empty string.
    var location by remember { mutableStateOf("") }
    // Defaults to true, so the request reports the room as usable unless the guest chooses the
    // "No" chip.
    var canStay by remember { mutableStateOf(true) }
    // Stays true while createRequest runs, which disables the button and changes its label so a
    // second tap cannot send a duplicate.
    var loading by remember { mutableStateOf(false) }
    // Set when the request call fails, which shows the failure line under the button.
    var sendFailed by remember { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxSize()
            .background(Color(hotel.colors.background))
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        ScreenHeader(title = hotel.strings.maintenance, room = room, onBack = onBack)

        // weight(1f) gives this column the height left under the header, so only the form scrolls
        // and the header stays fixed.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(20.dp)
        ) {
            Text(
                text = "Tell us what's wrong",
                style = MaterialTheme.typography.headlineMedium,
                color = Color(hotel.colors.ink)
            )
            Spacer(Modifier.height(20.dp))

            // Problem category picker
            Text(
                text = "What is the problem?",
                style = MaterialTheme.typography.labelLarge,
                color = Color(hotel.colors.muted)
            )
            Spacer(Modifier.height(8.dp))
            // Builds one card per configured problem; an empty list leaves nothing to pick, so the
            // button can never be enabled.
            hotel.maintenanceProblems.forEach { problem ->
                val selected = selectedProblem?.id == problem.id
                // The card and its radio button both set the same state, so tapping anywhere on
                // the row selects that problem.
                Surface(
                    onClick = { selectedProblem = problem },
                    shape = RoundedCornerShape(10.dp),
                    color = if (selected) Color(hotel.colors.accent).copy(alpha = 0.1f)
                    else Color(hotel.colors.surface),
                    border = if (selected) ButtonDefaults.outlinedButtonBorder(enabled = true) else null,
                    shadowElevation = if (selected) 0.dp else 1.dp,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Row(
                        modifier = Modifier.padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = selected,
                            onClick = { selectedProblem = problem }
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = problem.label,
                            style = MaterialTheme.typography.bodyLarge,
                            color = Color(hotel.colors.ink)
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
            Spacer(Modifier.height(8.dp))

            // Location note
            OutlinedTextField(
                value = location,
                onValueChange = { location = it },
                label = { Text("Location in room") },
                maxLines = 2,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(16.dp))

            // Can-stay toggle
            Text(
                text = "Can you stay in your room?",
                style = MaterialTheme.typography.labelLarge,
                color = Color(hotel.colors.muted)
            )
            Spacer(Modifier.height(8.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each pair maps a canStay value to its chip label; because canStay is a Boolean,
                // exactly one chip is ever selected.
                listOf(
                    true to "Yes, I'm fine",
                    false to "No, I need help now"
                ).forEach { (value, label) ->
                    FilterChip(
                        selected = canStay == value,
                        onClick = { canStay = value },
                        label = { Text(label) }
                    )
                }
            }

            Spacer(Modifier.height(24.dp))
            PrimaryButton(
                text = if (loading) "Sending…" else "Report Problem",
                onClick = {
                    val prob = selectedProblem ?: return@PrimaryButton
                    loading = true
                    sendFailed = false
                    scope.launch {
                        val req = runCatching {
                            StayRepository.createRequest(
                                type = RequestType.MAINTENANCE,
                                room = room,
                                lines = listOf(RequestLine(prob.label, 1)),
                                note = location,
                                urgent = !canStay
                            )
                        }
                        // Loading is cleared only after the repository call returns, and before
                        // the created request is passed to onSent or the failure line shows.
                        loading = false
                        req.onSuccess(onSent).onFailure { sendFailed = true }
                    }
                },
                enabled = !loading && selectedProblem != null
            )
            if (sendFailed) {
                Spacer(Modifier.height(10.dp))
                Text(
                    text = hotel.strings.requestFailed,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
