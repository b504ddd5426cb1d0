/*
 * Groups six Boolean switches: the first four default to true, while arrivals and hotelBook
 * default to false.
 */
package com.garvator.stay.data

data class HotelModules(
    val roomService: Boolean = true,
    val housekeeping: Boolean = true,
    val maintenance: Boolean = true,
    val desk: Boolean = true,
    val arrivals: Boolean = false,
    val hotelBook: Boolean = false,
)
