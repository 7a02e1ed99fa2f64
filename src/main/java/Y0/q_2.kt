package Y0

/** Compose's Modifier under its shrunk name. */
typealias q_2 = androidx.compose.ui.Modifier
