package app.notifications

import app.data.model.Contact
import app.data.model.Notification

/** A notification as the list shows it, with the contacts its text mentions. */
data class NotificationItem(val notification: Notification, val mentions: List<Contact>)
