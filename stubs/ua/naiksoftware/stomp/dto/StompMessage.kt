// Stand-in for ua.naiksoftware.stomp.dto.StompMessage of StompProtocolAndroid (JitPack only):
// one STOMP frame, written with compile() and read with from().
package ua.naiksoftware.stomp.dto

class StompMessage(
    val stompCommand: String,
    val stompHeaders: List<StompHeader>,
    val payload: String?,
) {
    fun findHeader(key: String): String? = stompHeaders.firstOrNull { it.key == key }?.value

    @JvmOverloads
    fun compile(legacyWhitespace: Boolean = false): String {
        val builder = StringBuilder(stompCommand).append('\n')
        for (header in stompHeaders) builder.append(header.key).append(':').append(header.value).append('\n')
        builder.append('\n')
        if (payload != null) {
            builder.append(payload)
            if (legacyWhitespace) builder.append("\n\n")
        }
        return builder.append(TERMINATE_MESSAGE_SYMBOL).toString()
    }

    override fun toString(): String = "StompMessage{command='$stompCommand', headers=$stompHeaders, payload='$payload'}"

    companion object {
        const val TERMINATE_MESSAGE_SYMBOL = "\u0000"

        /** Parses one frame; a heart-beat (blank text) gives an UNKNOWN frame. */
        @JvmStatic
        fun from(data: String?): StompMessage {
            if (data == null || data.trim().isEmpty()) return StompMessage(StompCommand.UNKNOWN, emptyList(), data)
            var text = data.substringBefore(TERMINATE_MESSAGE_SYMBOL).trimStart('\n', '\r')
            val split = text.indexOf("\n\n")
            val head = if (split < 0) text else text.substring(0, split)
            val body = if (split < 0) null else text.substring(split + 2)
            val lines = head.split(Regex("\r?\n"))
            val headers = lines.drop(1).mapNotNull { line ->
                val colon = line.indexOf(':')
                // The value keeps all text after the first colon, spaces and colons included,
                // while the library's header pattern takes key and value only as runs without
                // whitespace or colons.
                if (colon <= 0) null else StompHeader(line.substring(0, colon), line.substring(colon + 1))
            }
            return StompMessage(lines[0].trim(), headers, body)
        }
    }
}
