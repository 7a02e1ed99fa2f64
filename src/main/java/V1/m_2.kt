package V1

/** Compose's LayoutDirection under its shrunk name. */
typealias m_2 = androidx.compose.ui.unit.LayoutDirection

/** Compose's Density under its shrunk name. */
typealias c_2 = androidx.compose.ui.unit.Density
