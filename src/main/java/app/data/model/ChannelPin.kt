package app.data.model

/** A row of `channel_pin`: the pin position of a channel (higher lists first). */
data class ChannelPin(
    val channelId: String,
    val pinned: Int,
) {
    companion object {
        /** No pin. */
        @JvmField
        val NONE = ChannelPin("", 0)
    }
}
