package app.data.model

/** A row of the `event` table: the server's event as JSON ([data]), its status and start time. */
data class EventEntity(
    val id: String,
    val data: String?,
    val status: String?,
    val startDate: Long?,
)
