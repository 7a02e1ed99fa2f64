package L0

/** Compose's MutableState under its shrunk name. */
typealias V0_2<T> = androidx.compose.runtime.MutableState<T>
