package text

/** Compose's FontWeight. */
typealias FontWeightValue = androidx.compose.ui.text.font.FontWeight
