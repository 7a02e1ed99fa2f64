package state

/** Compose's State under the name the flow helpers use. */
typealias NavHostHolder = androidx.compose.runtime.State<Any?>
