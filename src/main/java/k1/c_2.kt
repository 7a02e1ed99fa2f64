package k1

/** Compose's Painter under its shrunk name. */
typealias c_2 = androidx.compose.ui.graphics.painter.Painter
