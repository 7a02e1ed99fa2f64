package L0

/** Compose's Composer under its shrunk name. */
typealias n_2 = androidx.compose.runtime.Composer
