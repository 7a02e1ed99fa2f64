package matching

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage

/** The STOMP filter (PlatformCompat.f) as the websocket service's client applies it to each MESSAGE frame. */
class TopicPathMatcherTest {

    private val matcher = TopicPathMatcher()

    private fun frame(destination: String, payload: String) =
        StompMessage("MESSAGE", listOf(StompHeader("destination", destination)), payload)

    @Test
    fun fixedTopicsMatchByDestinationOthersByTheSelectorIdInThePayload() {
        // A fixed topic: the destination alone decides.
        assertTrue(matcher.matches("/user/topic/messaging", frame("/user/topic/messaging", "{}")))
        assertFalse(matcher.matches("/user/topic/messaging", frame("/user/topic/notification", "{}")))

        // Any other topic: the frame must carry the id of the subscription's selector.
        val selector = listOf(StompHeader("selector", "id = 'p1'"))
        assertTrue(matcher.matches("/topic/item.updated", selector, frame("/topic/item.updated", """{"content":{"id":"p1","n":2}}""")))
        assertTrue(matcher.matches("/topic/item.updated", selector, frame("/topic/item.updated", """{"target":{"id":"p1"}}""")))
        assertTrue(matcher.matches("/topic/item.updated", selector, frame("/topic/item.updated", """{"content":"p1"}""")))
        assertFalse(matcher.matches("/topic/item.updated", selector, frame("/topic/item.updated", """{"content":{"id":"p2"}}""")))
        assertFalse(matcher.matches("/topic/item.updated", selector, frame("/topic/other", """{"content":{"id":"p1"}}""")))
    }
}
