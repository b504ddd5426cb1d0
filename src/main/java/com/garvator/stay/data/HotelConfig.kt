/*
 * Gathers one hotel's branding, contact details, house notes, module switches and catalogs into a
 * single immutable value, built as a top-level constant like CASA_DEL_MAR.
 */
package com.garvator.stay.data

/**
 * As a data class it compares by value, and copy() can derive a variant hotel by changing only a
 * few fields.
 */
data class HotelConfig(
    val id: String,
    val displayName: String,
    val shortName: String,
    val monogram: String,
    val colors: HotelColors,
    val strings: HotelStrings,
    val contact: HotelContact,
    val houseNotes: HouseNotes,
    val modules: HotelModules,
    val roomService: RoomServiceConfig,
    val housekeepingItems: List<HousekeepingItem>,
    val maintenanceProblems: List<MaintenanceProblem>,
    val extras: List<BookableExtra>,
)
