package app.entity

/** A stored item that a detail screen shows, with the id of the item it belongs to. */
data class DetailEntity(val id: String, val title: String?, val relatedId: String?)
