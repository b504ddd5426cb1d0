/*
 * Carries one stay-check outcome: a normalised room and guest name on success, or only an error
 * message on failure.
 */
package com.garvator.stay.api

/**
 * ok is true exactly when error is null, so Success results are ok and Failure results are not.
 */
data class StayResult(
    val room: String = "",
    val guestName: String = "",
    val error: String? = null,
) { val ok get() = error == null; companion object { fun Success(room: String, guestName: String) = StayResult(room, guestName); fun Failure(msg: String) = StayResult(error = msg) } }
