/*
 * Closed set of destinations held in the view model's screen flow; only the confirmation screens
 * carry data, a request id.
 */
package com.garvator.stay

/** Navigation state. */
sealed class Screen {
    object Welcome  : Screen()
    object Home     : Screen()
    object Requests : Screen()
    object Housekeeping : Screen()
    object Maintenance  : Screen()
    object RoomService  : Screen()
    object Desk : Screen()
    data class RequestConfirmation(val requestId: String) : Screen()
    data class OrderConfirmation(val requestId: String) : Screen()
}
