package app.core

/** A row of a list, told apart by its id. */
abstract class ListItem {
    open fun getItemId(): String = ""
}
