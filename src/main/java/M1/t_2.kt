package M1

/** Compose's FontWeight under its shrunk name. */
typealias t_2 = androidx.compose.ui.text.font.FontWeight
