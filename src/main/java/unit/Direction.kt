package unit

/** Compose's LayoutDirection. */
typealias Direction = androidx.compose.ui.unit.LayoutDirection

/** Compose's Density. */
typealias Scaling = androidx.compose.ui.unit.Density

/** A density and font scale as values. */
data class ScalingValues(val scale: Float, val textScale: Float)
