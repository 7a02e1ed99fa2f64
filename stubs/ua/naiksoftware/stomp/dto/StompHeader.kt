// Stand-in for ua.naiksoftware.stomp.dto.StompHeader of StompProtocolAndroid (served only by
// JitPack): one STOMP frame header.
package ua.naiksoftware.stomp.dto

class StompHeader(val key: String, val value: String) {
    override fun toString(): String = "StompHeader{$key=$value}"

    companion object {
        const val VERSION = "accept-version"
        const val HEART_BEAT = "heart-beat"
        const val DESTINATION = "destination"
        const val SUBSCRIPTION = "subscription"
        const val CONTENT_TYPE = "content-type"
        const val MESSAGE_ID = "message-id"
        const val ID = "id"
        const val ACK = "ack"
    }
}
