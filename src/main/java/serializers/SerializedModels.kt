package serializers

import kotlinx.serialization.Serializable

/** A stored key and its JSON text. */
@Serializable
data class SerializedEntry(
    val key: String,
    val value: String? = null,
)

/** A stored item: its id and type. */
@Serializable
data class SerializedItem(
    val id: String,
    val type: String? = null,
)

/** A stored record: its id and its fields as text. */
@Serializable
data class SerializedRecord(
    val id: String,
    val fields: Map<String, String> = emptyMap(),
)
