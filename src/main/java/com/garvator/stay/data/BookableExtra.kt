package com.garvator.stay.data

/** An extra the hotel offers for booking, with its price and currency. */
data class BookableExtra(
    val id: String,
    val name: String,
    val description: String,
    val price: Double,
    val currency: String,
)
