package app.data.model

import com.quaranix.messenger.android.io.model.receive.NotificationResponse

/**
 * A row of the `notification` table: the server's notification as JSON ([data]), its category
 * ([typeName]), creation time, and whether it was seen and read ([read] is the `clicked` column).
 * [notification] is the decoded [data], filled when the list reads the row.
 */
data class EventItem(
    val id: String,
    val data: String?,
    val typeName: String?,
    val created: Long?,
    val seen: Boolean = false,
    val read: Boolean = false,
    val notification: NotificationResponse? = null,
) {
    /** The text the notification shows: its decoded message, null before the row's JSON is read. */
    val body: String? get() = notification?.message
}
