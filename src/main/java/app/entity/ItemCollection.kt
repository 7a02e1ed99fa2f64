package app.entity

/** The items a scoped view model shows; reloading needs more than one. */
data class ItemCollection(val items: List<Any?>)
