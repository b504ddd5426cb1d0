package com.garvator.stay.api

import com.garvator.stay.data.CASA_DEL_MAR
import com.garvator.stay.data.GuestRequest
import com.garvator.stay.data.HotelConfig
import com.garvator.stay.data.RequestLine
import com.garvator.stay.data.RequestStatus
import com.garvator.stay.data.RequestType
import java.time.Instant
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay

/**
 * Stay API stub: verifyStay only checks that a room number and
 * last name were given and returns them normalised; createRequest
 * mints an id and prepends the request to an in-memory list whose
 * entries advanceStatus moves through their statuses.
 */
object StayRepository {
    val hotel: HotelConfig = CASA_DEL_MAR
    private val requests = CopyOnWriteArrayList<GuestRequest>()

    suspend fun getHotel(): HotelConfig { delay(10); return hotel }

    suspend fun verifyStay(room: String, lastName: String): StayResult {
        // Stub trust model: having the room + last name is the
        // verification.
        delay(300)
        return if (room.isBlank() || lastName.isBlank())
            StayResult.Failure("Please enter your room number and last name.")
        else StayResult.Success(
            room = room.trim().uppercase(),
            guestName = lastName.trim().replaceFirstChar { it.uppercase() },
        )
    }

    suspend fun createRequest(
        type: RequestType,
        room: String,
        lines: List<RequestLine>,
        note: String = "",
        urgent: Boolean = false,
    ): GuestRequest {
        delay(400)
        val req = GuestRequest(
            id = UUID.randomUUID().toString().take(8).uppercase(),
            type = type, room = room, lines = lines, note = note,
            urgent = urgent, status = RequestStatus.SENT,
            createdAt = Instant.now(),
        )
        requests.add(0, req)
        return req
    }

    suspend fun listRequests(room: String): List<GuestRequest> {
        delay(100)
        return requests.filter { it.room == room }
    }

    suspend fun getRequest(id: String): GuestRequest? {
        delay(50)
        return requests.firstOrNull { it.id == id }
    }

    /** Moves a request to its next status, if there is one. */
    fun advanceStatus(id: String) {
        val i = requests.indexOfFirst { it.id == id }
        if (i < 0) return
        val req = requests[i]
        val nextStatus = req.status.next() ?: return
        requests[i] = req.copy(status = nextStatus)
    }
}
