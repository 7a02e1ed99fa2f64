package app.list

/** A row of a list screen; [itemId] keys it for diffing. */
interface ListItem {
    val itemId: String
}
