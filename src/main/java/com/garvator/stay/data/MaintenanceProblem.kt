package com.garvator.stay.data

/** A kind of problem a guest can report from the maintenance form. */
data class MaintenanceProblem(val id: String, val label: String)
