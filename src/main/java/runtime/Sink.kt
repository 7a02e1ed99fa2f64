package runtime

/** Compose's Applier under the name the helpers use. */
typealias Sink = androidx.compose.runtime.Applier<*>
