package com.garvator.stay.data

/** Room-service section of a property config. */
data class RoomServiceConfig(
    val currency: String,
    val serviceHours: String,
    val openHour: Int,
    val closeHour: Int,
    val allergyNote: String,
    val categories: List<String>,
    val items: List<MenuItem>,
)
