package matching

import ua.naiksoftware.stomp.dto.StompMessage
import ua.naiksoftware.stomp.pathmatcher.PathMatcher

/**
 * Routes a MESSAGE frame to the topic the websocket service subscribed: for the service's fixed
 * topics (the list app.ui.compat.PlatformCompat.f matches too) the destination header alone decides.
 */
class TopicPathMatcher : PathMatcher {
    override fun matches(path: String, msg: StompMessage): Boolean = path == msg.findHeader("destination")
}
