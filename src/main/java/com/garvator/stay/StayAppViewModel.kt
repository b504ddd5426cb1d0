/*
 * Holds app-wide state as read-only StateFlows backed by private mutable ones: the hotel config,
 * the stored room and guest name, the current screen, the last check-in error and the request
 * list. Room, name and start screen are seeded from SessionStore at construction. A successful
 * check-in writes SessionStore before the flows, so the next launch opens on Home.
 */
package com.garvator.stay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.garvator.stay.api.StayRepository
import com.garvator.stay.data.GuestRequest
import com.garvator.stay.data.HotelConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** App-scoped state: hotel config, check-in session, and request list.
 *  [addRequest]/[advanceStatus] update the request list locally. */
class StayAppViewModel(application: Application) : AndroidViewModel(application) {
    private val session = SessionStore(application)

    private val _hotel = MutableStateFlow<HotelConfig?>(null)
    val hotel: StateFlow<HotelConfig?> = _hotel

    private val _room = MutableStateFlow(session.room)
    val room: StateFlow<String> = _room

    private val _guestName = MutableStateFlow(session.guestName)
    val guestName: StateFlow<String> = _guestName

    /**
     * Chosen once at construction: Home only when both a room and a guest name are stored,
     * otherwise Welcome.
     */
    private val _screen = MutableStateFlow<Screen>(
        if (session.hasSession) Screen.Home else Screen.Welcome
    )
    val screen: StateFlow<Screen> = _screen

    private val _checkInError = MutableStateFlow<String?>(null)
    val checkInError: StateFlow<String?> = _checkInError

    private val _requests = MutableStateFlow<List<GuestRequest>>(emptyList())
    val requests: StateFlow<List<GuestRequest>> = _requests

    init {
        // Hotel stays null until this returns, and MainActivity draws nothing before then.
        viewModelScope.launch { _hotel.value = StayRepository.getHotel() }
    }

    fun navigate(screen: Screen) { _screen.value = screen }

    /** Check in: verify room + last name, then go home. */
    fun checkIn(room: String, lastName: String) {
        viewModelScope.launch {
            // Cleared first, so the previous attempt's error does not show during the new one.
            _checkInError.value = null
            val result = StayRepository.verifyStay(room, lastName)
            if (result.ok) {
                // Stores the room and name from the result, not the typed input.
                session.room = result.room
                session.guestName = result.guestName
                _room.value = result.room
                _guestName.value = result.guestName
                _screen.value = Screen.Home
            } else {
                _checkInError.value = result.error
            }
        }
    }

    /**
     * Prepends, so the newest request comes first in the list.
     */
    fun addRequest(req: GuestRequest) { _requests.value = listOf(req) + _requests.value }

    fun advanceStatus(id: String) {
        StayRepository.advanceStatus(id)
        // Only the request with the matching id changes; if next() returns null, its status stays
        // as it is.
        _requests.value = _requests.value.map { r ->
            if (r.id == id) r.copy(status = r.status.next() ?: r.status) else r
        }
    }
}
