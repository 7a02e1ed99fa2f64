package app.data.model

/** A row of the `event` table: the server's event as JSON ([data]), its status and start time. */
data class EventEntity(
    val id: String,
    val data: String?,
    val status: String?,
    val startDate: Long?,
) : java.io.Serializable {
    /** A field of the server's event ([data]). */
    fun field(name: String): String? = data?.let {
        (kotlinx.serialization.json.Json.parseToJsonElement(it) as? kotlinx.serialization.json.JsonObject)?.get(name)
            ?.let { v -> (v as? kotlinx.serialization.json.JsonPrimitive)?.content }
    }

    val title: String get() = field("title").orEmpty()
}
