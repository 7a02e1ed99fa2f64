package Th

import ua.naiksoftware.stomp.dto.StompMessage

/** A STOMP MESSAGE frame under shrunk names: c its payload, b(name) one of its headers. */
class d_2(val message: StompMessage) {
    val c: String get() = message.payload.orEmpty()

    fun b(name: String): String? = message.findHeader(name)
}
