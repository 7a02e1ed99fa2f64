package f1

/** Compose's Outline under its shrunk name. */
typealias F_2 = androidx.compose.ui.graphics.Outline

/** Compose's Outline.Rectangle under its shrunk name. */
typealias B_2 = androidx.compose.ui.graphics.Outline.Rectangle
