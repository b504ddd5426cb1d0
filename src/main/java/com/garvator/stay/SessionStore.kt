/*
 * Keeps the checked-in room and guest name in a private preferences file, so a later launch can
 * skip check-in.
 */
package com.garvator.stay

import android.content.Context
import android.content.SharedPreferences

/** Persists the checked-in guest's session. */
class SessionStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("stay_session", Context.MODE_PRIVATE)

    var room: String
        get() = prefs.getString("room", "") ?: ""
        set(v) = prefs.edit().putString("room", v).apply()

    var guestName: String
        get() = prefs.getString("guest_name", "") ?: ""
        set(v) = prefs.edit().putString("guest_name", v).apply()

    /**
     * Missing keys read as empty strings, so a fresh install or a cleared store has no session.
     */
    val hasSession: Boolean get() = room.isNotBlank() && guestName.isNotBlank()

    /**
     * Removes both keys at once; apply() writes asynchronously.
     */
    fun clear() = prefs.edit().clear().apply()
}
