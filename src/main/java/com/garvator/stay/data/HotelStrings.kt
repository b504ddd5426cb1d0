package com.garvator.stay.data

/**
 * UI copy. Every field except [welcomeLine] has an English default.
 */
data class HotelStrings(
    val welcomeLine: String,
    val checkInPromptTitle: String = "Welcome",
    val checkInPromptSubtitle: String = "Enter your room to continue",
    val roomLabel: String = "Room number",
    val lastNameLabel: String = "Last name",
    val continueButton: String = "Continue",
    val roomService: String = "Room Service",
    val housekeeping: String = "Housekeeping",
    val maintenance: String = "Something's Wrong",
    val desk: String = "Ask the Desk",
    val myRequests: String = "My Requests",
    val wifi: String = "Wi-Fi",
    val breakfast: String = "Breakfast",
    val checkout: String = "Checkout",
    val callReception: String = "Call Reception",
    val addToOrder: String = "Add",
    val viewBasket: String = "View Basket",
    val placeOrder: String = "Place Order",
    val kitchenClosed: String = "The kitchen is closed right now.",
    val allergyNote: String = "Note any allergies or special requests",
    val requestSent: String = "Request sent",
    val requestFailed: String = "Your request could not be sent. Please try again.",
    val poweredBy: String = "Powered by StayDesk · Sample Hospitality",
)
