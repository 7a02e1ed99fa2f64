package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The content of a share: the text written with it and the shared item. */
@Serializable
data class ShareData(
    val text: String? = null,
    val itemId: String? = null,
    val typeName: String? = null,
)

object ShareDataSerializer : KSerializer<ShareData> by ShareData.serializer()

/** A share of a timeline item that is relevant to the user. */
@Serializable(with = RelevantShareResponseSerializer::class)
data class RelevantShareResponse(
    val id: String? = null,
    val author: SenderItemResponse,
    val recipient: SenderItemResponse?,
    val data: ShareData,
    val unread: Boolean?,
    val stickyExpiry: Long?,
    val created: Long?,
)

typealias RelevantShareResponse2 = RelevantShareResponse
