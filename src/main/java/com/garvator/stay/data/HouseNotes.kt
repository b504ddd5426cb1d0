package com.garvator.stay.data

/** House info: Wi-Fi details, breakfast hours, checkout time and quiet hours. */
data class HouseNotes(
    val wifiName: String,
    val wifiPassword: String,
    val breakfastHours: String,
    val checkoutTime: String,
    val quietHours: String,
)
