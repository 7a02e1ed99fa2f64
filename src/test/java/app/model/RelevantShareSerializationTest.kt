/*
 * Decodes a share whose author is a full sender object, checks the mapped fields, and round-trips
 * it through RelevantShareResponseSerializer. It then checks that a missing author, or a sender
 * without imageUrls, fails with MissingFieldException. The last test builds a TimelineItem
 * directly to see which title it shows when the recipient is not the author.
 */
package app.model

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RelevantShareSerializationTest {

    /**
     * Only encodeDefaults and lenient parsing are set here, because these payloads need no special
     * floats or structured map keys.
     */
    private val json = Json { encodeDefaults = true; isLenient = true }

    private val ann = """{"id":"u1","slug":"ann","created":1,"modified":2,"displayName":"Ann","public":true,"imageUrls":{"avatar":"/a.png"}}"""

    @Test
    fun shareWithItsSendersRoundTrips() {
        // recipient and stickyExpiry are explicit nulls, so both properties accept null.
        val share = json.decodeFromString(
            RelevantShareResponseSerializer,
            """{"author":$ann,"recipient":null,"data":{"text":"look"},"unread":true,"stickyExpiry":null,"created":3}""",
        )
        assertEquals("ann", share.author.slug)
        assertTrue(share.author.isPublic)
        assertEquals("/a.png", share.author.imageUrls.avatar)
        assertEquals("look", share.data.text)
        assertEquals(share, json.decodeFromString(RelevantShareResponseSerializer, json.encodeToString(RelevantShareResponseSerializer, share)))
    }

    @Test
    fun shareWithoutAuthorFailsNamingTheMissingField() {
        val error = runCatching {
            // Every other key is present, some of them as null, so author is the only field listed
            // as missing.
            json.decodeFromString(RelevantShareResponseSerializer, """{"recipient":null,"data":{},"unread":null,"stickyExpiry":null,"created":null}""")
        }.exceptionOrNull()
        assertTrue(error.toString(), error is MissingFieldException)
        assertEquals(listOf("author"), (error as MissingFieldException).missingFields)
    }

    @Test
    fun senderWithoutImageUrlsFails() {
        val error = runCatching {
            // Both displayName and imageUrls are absent here. Only the exception type is asserted,
            // not the list of missing fields.
            json.decodeFromString(SenderItemResponseSerializer, """{"id":"u1","slug":"ann","created":1,"modified":2,"public":false}""")
        }.exceptionOrNull()
        assertTrue(error.toString(), error is MissingFieldException)
    }

    @Test
    fun timelineHitOfAnotherRecipientShowsItsDefaultTitle() {
        val item = TimelineItem(
            id = "t1", itemType = "post", defaultTitle = "Post in HR",
            author = TimelineParticipant("u1", "Ann"), recipient = TimelineParticipant("p-hr", "HR"),
        )
        assertEquals("Post in HR", item.getDisplayTitle())
    }
}
