// Stand-in for ua.naiksoftware.stomp.pathmatcher of StompProtocolAndroid (JitPack only): decides
// which subscription a MESSAGE frame belongs to.
package ua.naiksoftware.stomp.pathmatcher

import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

interface PathMatcher {
    fun matches(path: String, msg: StompMessage): Boolean

    /** With the headers the subscription was made with (a selector, say); by default they are not looked at. */
    fun matches(path: String, headers: List<StompHeader>, msg: StompMessage): Boolean = matches(path, msg)
}

/** Matches when the frame's destination equals the subscribed path. */
class SimplePathMatcher : PathMatcher {
    override fun matches(path: String, msg: StompMessage): Boolean = msg.findHeader(StompHeader.DESTINATION) == path
}
