package matching

import app.ui.compat.PlatformCompat
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import ua.naiksoftware.stomp.pathmatcher.PathMatcher

/**
 * Routes a MESSAGE frame to the subscriptions of the websocket service by the app's STOMP filter
 * (PlatformCompat.f): fixed topics by the destination header, others by their `selector` header's id
 * found in the payload.
 */
class TopicPathMatcher : PathMatcher {
    private val filter: Uh.a_2 = PlatformCompat(0)

    override fun matches(path: String, msg: StompMessage): Boolean = matches(path, emptyList(), msg)

    override fun matches(path: String, headers: List<StompHeader>, msg: StompMessage): Boolean =
        filter.f(Sh.e_2(path, headers.map { Sh.e_2.Header(it.key, it.value) }), Th.d_2(msg))
}
