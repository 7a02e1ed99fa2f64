package state

/** Compose's State. */
typealias ValueState = androidx.compose.runtime.State<*>
