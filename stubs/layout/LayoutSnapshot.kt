package layout

/** Stand-in for Compose's text field value at a selection change. */
class LayoutSnapshot(val text: String)
