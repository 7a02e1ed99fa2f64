package layout

/** Compose's text field value at a selection change. */
typealias LayoutSnapshot = androidx.compose.ui.text.input.TextFieldValue
