package unit

/** Compose's Density under the name the helpers use. */
typealias Density = androidx.compose.ui.unit.Density

fun Density(density: Float, fontScale: Float): Density = androidx.compose.ui.unit.Density(density, fontScale)
