/*
 * Hosts the whole Compose UI in one activity. It gets the app-scoped view model, waits for its
 * hotel flow to hold a config, then draws StayApp inside a StayTheme built from that config.
 */
package com.garvator.stay

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garvator.stay.ui.screen.DeskScreen
import com.garvator.stay.ui.screen.HomeScreen
import com.garvator.stay.ui.screen.HousekeepingScreen
import com.garvator.stay.ui.screen.MaintenanceScreen
import com.garvator.stay.ui.screen.OrderConfirmationScreen
import com.garvator.stay.ui.screen.RequestConfirmationScreen
import com.garvator.stay.ui.screen.RequestsScreen
import com.garvator.stay.ui.screen.RoomServiceScreen
import com.garvator.stay.ui.screen.WelcomeScreen
import com.garvator.stay.ui.theme.StayTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so state survives rotation.
            val appVm: StayAppViewModel = viewModel()
            val hotel by appVm.hotel.collectAsState()
            val config = hotel ?: return@setContent  // nothing shown until the hotel config loads
            StayTheme(config) {
                StayApp(appVm)
            }
        }
    }
}

/*
 * Collects the hotel, room, guest name and current screen from the view model as Compose state and
 * draws exactly one screen for each Screen value. Every callback reports back to the view model,
 * and a new screen value triggers recomposition, so navigation lives entirely in that state.
 * Submit handlers first add the request, then navigate to a confirmation that carries the
 * request's id. Nothing is drawn while the hotel is still null.
 */

// ── Root App Composable (state-based navigation) ─────────────────

@Composable
fun StayApp(vm: StayAppViewModel) {
    // Each collectAsState subscription recomposes StayApp when its flow emits.
    val hotel by vm.hotel.collectAsState()
    val room by vm.room.collectAsState()
    val guestName by vm.guestName.collectAsState()
    val screen by vm.screen.collectAsState()

    // Show nothing until the hotel config loads
    val h = hotel ?: return

    // Binding the screen to s lets the branches that carry a requestId smart-cast and read it.
    when (val s = screen) {

        // The check-in error is collected only inside this branch, so it is observed only while
        // the welcome screen shows.
        Screen.Welcome -> WelcomeScreen(
            hotel = h,
            onCheckIn = { roomInput, lastName -> vm.checkIn(roomInput, lastName) },
            checkInError = vm.checkInError.collectAsState().value
        )

        Screen.Home -> HomeScreen(
            hotel = h,
            room = room,
            guestName = guestName,
            onRoomService = { vm.navigate(Screen.RoomService) },
            onHousekeeping = { vm.navigate(Screen.Housekeeping) },
            onMaintenance = { vm.navigate(Screen.Maintenance) },
            onDesk = { vm.navigate(Screen.Desk) },
            onMyRequests = { vm.navigate(Screen.Requests) }
        )

        // addRequest runs before navigate, so the confirmation's later lookup by req.id searches a
        // list the request was already handed to.
        Screen.RoomService -> RoomServiceScreen(
            hotel = h,
            room = room,
            onBack = { vm.navigate(Screen.Home) },
            onOrderPlaced = { req ->
                vm.addRequest(req)
                vm.navigate(Screen.OrderConfirmation(req.id))
            }
        )

        is Screen.OrderConfirmation -> {
            val requestId = s.requestId
            // getRequest reads vm.requests.value each time it is called rather than a
            // captured copy, so it sees status changes made through advanceStatus, and it
            // returns null when no id matches.
            OrderConfirmationScreen(
                hotel = h,
                room = room,
                requestId = requestId,
                getRequest = { vm.requests.value.find { it.id == requestId } },
                advanceStatus = { vm.advanceStatus(requestId) },
                onDone = { vm.navigate(Screen.Home) },
                onMyRequests = { vm.navigate(Screen.Requests) }
            )
        }

        // Housekeeping, maintenance and desk requests all go to RequestConfirmation, while room
        // service uses OrderConfirmation.
        Screen.Housekeeping -> HousekeepingScreen(
            hotel = h,
            room = room,
            onBack = { vm.navigate(Screen.Home) },
            onSent = { req ->
                vm.addRequest(req)
                vm.navigate(Screen.RequestConfirmation(req.id))
            }
        )

        Screen.Maintenance -> MaintenanceScreen(
            hotel = h,
            room = room,
            onBack = { vm.navigate(Screen.Home) },
            onSent = { req ->
                vm.addRequest(req)
                vm.navigate(Screen.RequestConfirmation(req.id))
            }
        )

        Screen.Desk -> DeskScreen(
            hotel = h,
            room = room,
            onBack = { vm.navigate(Screen.Home) },
            onSent = { req ->
                vm.addRequest(req)
                vm.navigate(Screen.RequestConfirmation(req.id))
            }
        )

        Screen.Requests -> {
            // Only requests whose room equals the current room are shown, so a guest whose room
            // has no matching requests gets an empty list.
            val allRequests by vm.requests.collectAsState()
            RequestsScreen(
                hotel = h,
                room = room,
                requests = allRequests.filter { it.room == room },
                onHome = { vm.navigate(Screen.Home) },
                onOpenRequest = { id ->
                    vm.navigate(Screen.RequestConfirmation(id))
                }
            )
        }

        is Screen.RequestConfirmation -> {
            val requestId = s.requestId
            // This confirmation offers only a way back to the request list, with no status advance
            // or home action.
            RequestConfirmationScreen(
                hotel = h,
                room = room,
                requestId = requestId,
                requestProvider = { vm.requests.value.find { it.id == requestId } },
                onRequests = { vm.navigate(Screen.Requests) }
            )
        }
    }
}
