package app.sync

import com.quaranix.messenger.android.io.model.receive.ChannelResponse

/** A channel of a sync page, as the sync picks the channels whose messages it fetches. */
data class ChannelEntity(
    val id: String,
    val name: String?,
    val type: String?,
    val updatedId: Long,
    val blocked: Boolean,
    val createdAt: Long,
) {
    companion object {
        fun fromResponse(response: ChannelResponse) = ChannelEntity(
            response.id, response.name, response.type, response.updatedId, response.blocked, response.created,
        )
    }
}
