package snapshot

/** Compose's derived state, read through its public State (DerivedState itself is internal). */
typealias DerivedValue = androidx.compose.runtime.State<*>
