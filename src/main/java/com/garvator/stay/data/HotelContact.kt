package com.garvator.stay.data

/** Contact details. */
data class HotelContact(
    val address: String,
    val phone: String,
    val whatsapp: String,
    val receptionHours: String,
)
