package com.garvator.stay.data

/** A housekeeping item with its default and maximum quantity. */
data class HousekeepingItem(val id: String, val name: String, val defaultQty: Int = 1, val maxQty: Int = 5)
