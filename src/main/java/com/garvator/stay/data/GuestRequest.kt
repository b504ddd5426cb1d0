package com.garvator.stay.data

import java.time.Instant

// ----- Guest requests -----

data class GuestRequest(
    val id: String,
    val type: RequestType,
    val room: String,
    val lines: List<RequestLine>,
    val note: String = "",
    val urgent: Boolean = false,
    val status: RequestStatus = RequestStatus.SENT,
    val createdAt: Instant = Instant.now(),
)
