package M1

/** Compose's GenericFontFamily under its shrunk name. */
typealias v_2 = androidx.compose.ui.text.font.GenericFontFamily
