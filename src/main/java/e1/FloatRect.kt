package e1

/** Compose's Rect. */
typealias FloatRect = androidx.compose.ui.geometry.Rect

/** A rectangle with rounded corners, each corner radius packed as x in the high and y in the low 32 bits (Compose's RoundRect). */
class RoundRect(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val topLeftCornerRadius: Long,
    val topRightCornerRadius: Long,
    val bottomRightCornerRadius: Long,
    val bottomLeftCornerRadius: Long,
)
