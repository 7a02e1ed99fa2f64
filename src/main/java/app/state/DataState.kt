package app.state

/** A loaded value of a screen ([data] is null while nothing is loaded). */
data class DataState(val data: Any?)
