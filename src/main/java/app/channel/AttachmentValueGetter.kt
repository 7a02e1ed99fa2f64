/*
 * Returns host.first for index 0, host.second for 1, and host.default for any other index.
 */
package app.channel

private class AttachmentValueGetter(
    val host: ChannelFragment,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any {
        return when (index) {
            0 -> host.first
            1 -> host.second
            else -> host.default
        }
    }
}
