package app.item

/** An event as a row of a list. */
typealias EventItem = eventmodel.EventItem
