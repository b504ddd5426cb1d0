package com.garvator.stay.data

/** A room-service dish: its price is in the menu's currency, its category names its tab. */
data class MenuItem(
    val id: String,
    val name: String,
    val description: String,
    val price: Double,
    val category: String,
)
