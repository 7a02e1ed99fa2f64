package app.data.base

/** An entry of a list adapter; itemId tells entries apart for diffing. */
abstract class BaseListItem {
    abstract val itemId: String
}
