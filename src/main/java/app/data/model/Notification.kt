package app.data.model

/** A row of the `notification` table, as the notification list reads it. */
typealias Notification = EventItem
