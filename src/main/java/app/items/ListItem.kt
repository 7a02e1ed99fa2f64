package app.items

/** An entry of a list screen: what it shows. */
data class ListItem(val content: Content) {
    /** The entry's text, when it has one. */
    data class Content(val label: String?)
}
