package L0

/** Compose's State under its shrunk name (read through `value`). */
typealias X_2 = androidx.compose.runtime.State<Any?>
