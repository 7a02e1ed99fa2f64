/*
 * Checks that WebSocketResponse's sealed serializer turns raw socket JSON into the right subclass
 * by its type field, with one message per family. It also checks that a serializer from
 * WebSocketModelFactory writes JSON the sealed serializer reads back. Both tests share one Json
 * instance, so its settings apply to encoding and decoding alike.
 */
package com.quaranix.messenger.android.io.model

import com.quaranix.messenger.android.io.model.receive.PollDataResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.FileLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelinePollWebSocketResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import serializers.WebSocketModelFactory

class WebSocketResponseSerializationTest {

    /**
     * encodeDefaults makes encoded output include fields left at their defaults, and the other
     * flags relax parsing. ignoreUnknownKeys stays off, so any key a model does not declare fails
     * decoding.
     */
    private val json = Json {
        encodeDefaults = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        allowStructuredMapKeys = true
    }

    /**
     * Always decodes through the sealed WebSocketResponse serializer, so the type value chooses
     * the class.
     */
    private fun decode(text: String) = json.decodeFromString(WebSocketResponse.serializer(), text)

    @Test
    fun oneMessageOfEachFamilyDecodes() {
        val comment = decode("""{"type":"comment:created","content":{"id":"c1","targetId":"t1","message":"hi","created":7}}""")
        assertEquals("hi", (comment as CommentWebSocketResponse.Created).content.message)

        // Like messages carry targetId at the top level, beside content.
        val commentLike = decode("""{"type":"comment:liked","targetId":"c1","content":{"count":2,"likedBySender":true}}""")
        assertEquals(2, (commentLike as CommentLikeWebSocketResponse.LikeResponse).content.count)

        val fileLike = decode("""{"type":"file:liked","targetId":"f1","content":{"count":1}}""")
        assertEquals("f1", (fileLike as FileLikeWebSocketResponse.LikeResponse).targetId)

        val created = decode("""{"type":"timeline:item:created","content":{"id":"t1","itemType":"story-post"}}""")
        assertEquals(TimelineItemType.STORY_POST, (created as TimelineLikeWebSocketResponse.ItemCreated).content.itemType)

        val poll = decode("""{"type":"timeline:poll:updated","targetId":"p1","content":{"totalVotes":3,"votePercentages":{"0":"66.7%"},"currentUserIndex":0}}""")
        // totalVotes is 3, the second field is absent from the JSON and stays null, the
        // percentages map is kept as given, and currentUserIndex is 0.
        assertEquals(PollDataResponse(3, null, mapOf("0" to "66.7%"), 0), (poll as TimelinePollWebSocketResponse.Updated).content)

        // The failed type decodes to the Failed object, which has no content.
        assertEquals(WebSocketResponse.Failed, decode("""{"type":"failed"}"""))
    }

    @Test
    fun factorySerializersEncodeWhatTheSealedSerializerReads() {
        @Suppress("UNCHECKED_CAST")
        val reported = WebSocketModelFactory(13).invoke() as KSerializer<TimelineLikeWebSocketResponse.ItemReportedResponse>
        // Encoded directly rather than through the sealed serializer, the text carries no type
        // field.
        val text = json.encodeToString(reported, TimelineLikeWebSocketResponse.ItemReportedResponse("t9"))
        assertTrue(text, text.contains(""""targetId":"t9""""))
        // The first brace gains the discriminator, so {"targetId":"t9"...} becomes
        // {"type":"timeline:item:reported","targetId":"t9"...}, which must decode to an equal
        // ItemReportedResponse.
        val back = decode(text.replaceFirst("{", """{"type":"timeline:item:reported","""))
        assertEquals(TimelineLikeWebSocketResponse.ItemReportedResponse("t9"), back)
    }
}
