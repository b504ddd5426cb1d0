package com.garvator.stay.data

/** Kinds of guest request. */
enum class RequestType { ROOM_SERVICE, HOUSEKEEPING, MAINTENANCE, DESK }
