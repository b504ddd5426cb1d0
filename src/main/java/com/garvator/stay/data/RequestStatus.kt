/*
 * Names the stages of a guest request, with a display label for each and a forward step that runs
 * from SENT to DELIVERED.
 */
package com.garvator.stay.data

/** Lifecycle of a guest request. */
enum class RequestStatus {
    SENT, PREPARING, ON_ITS_WAY, DELIVERED, DONE;

    fun label(): String = when (this) {
        SENT -> "Sent"
        PREPARING -> "Preparing"
        ON_ITS_WAY -> "On its way"
        DELIVERED -> "Delivered"
        DONE -> "Done"
    }

    /** The next status in the flow (null once delivered or done). */
    fun next(): RequestStatus? = when (this) {
        SENT -> PREPARING
        PREPARING -> ON_ITS_WAY
        ON_ITS_WAY -> DELIVERED
        // Both cases return null, so repeated next() calls from SENT stop at DELIVERED after three
        // steps and never reach DONE.
        DELIVERED, DONE -> null
    }
}
