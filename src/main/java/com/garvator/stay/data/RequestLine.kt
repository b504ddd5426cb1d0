package com.garvator.stay.data

/** One line on a guest request: item name, quantity and price. */
data class RequestLine(val name: String, val quantity: Int, val price: Double = 0.0)
