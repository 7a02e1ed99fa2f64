package app.data.model

import com.quaranix.messenger.android.io.persistence.data.ChannelType

/** A row of the `channel` table. `message` is the id of the channel's latest message. */
data class Channel2(
    val id: String,
    val type: ChannelType?,
    val name: String?,
    val updated: Long?,
    val updatedId: Long,
    val message: String?,
    val admins: List<String>?,
    val deleted: Boolean?,
    val muted: Boolean?,
) {
    /** The channel table keeps no archive flag (the server sends none): null, which counts as not archived. */
    val isArchived: Boolean? get() = null

    companion object {
        private val EMPTY = Channel2("", null, null, null, 0L, null, null, null, null)

        @JvmStatic
        fun empty(): Channel2 = EMPTY
    }
}
