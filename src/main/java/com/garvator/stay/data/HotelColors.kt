package com.garvator.stay.data

// ----- Config shape -----

data class HotelColors(
    val background: Long,
    val surface: Long,
    val ink: Long,
    val muted: Long,
    val accent: Long,
)
