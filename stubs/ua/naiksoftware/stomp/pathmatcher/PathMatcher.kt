// Stand-in for ua.naiksoftware.stomp.pathmatcher of StompProtocolAndroid (JitPack only): decides
// which subscription a MESSAGE frame belongs to.
package ua.naiksoftware.stomp.pathmatcher

import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

interface PathMatcher {
    fun matches(path: String, msg: StompMessage): Boolean
}

/** Matches when the frame's destination equals the subscribed path. */
class SimplePathMatcher : PathMatcher {
    override fun matches(path: String, msg: StompMessage): Boolean = msg.findHeader(StompHeader.DESTINATION) == path
}
