/*
 * Decodes a global search response holding one file hit, one page hit and one timeline-item hit,
 * then checks the helper methods on each decoded item. It then encodes and decodes the response
 * again and expects an equal object. Each hit's data object is polymorphic and chosen by its
 * "type" key, which names the concrete class as base plus a nested class name. The last test
 * checks that a result group without total fails.
 */
package app.model

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GlobalSearchSerializationTest {

    private val json = Json {
        encodeDefaults = true
        isLenient = true
        allowSpecialFloatingPointValues = true
        allowStructuredMapKeys = true
    }

    /**
     * This is the prefix of the class discriminator: each data object's "type" is this string, a
     * dot, and FileItem, PageItem or TimelineItem.
     */
    private val base = "com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase"

    /**
     * There are three result groups, each with its own total of 1, and an overall total of 3. Only
     * the timeline hit has extensions, with excerpts for two field names.
     */
    private val payload = """
        {"result":{
          "file":{"hits":[{"id":"f1","type":"file","data":{"type":"$base.FileItem","id":"f1","name":"plan.pdf",
              "context":{"id":"s1","displayName":"Sales","target":{"name":"page","params":{"id":"s1"}}}},
              "extensions":null}],"total":1},
          "page":{"hits":[{"id":"p1","type":"page","data":{"type":"$base.PageItem","id":"p1","name":{"de":"Seite","en":"Page"}},
              "extensions":null}],"total":1},
          "timelineItem":{"hits":[{"id":"t1","type":"timeline-item","data":{"type":"$base.TimelineItem","id":"t1","itemType":"post",
              "author":{"id":"u1","displayName":"Ann"},"recipient":{"id":"u1","displayName":"Ann"}},
              "extensions":{"excerpts":[{"fieldName":"title","hits":["x"]},{"fieldName":"postMessage","hits":["hello","world"]}]}}],"total":1}
        },"total":3}
    """

    @Test
    fun globalSearchWithSeveralHitTypesRoundTrips() {
        val response = json.decodeFromString(GlobalSearchResponse.serializer(), payload)

        assertEquals(3, response.total)
        val file = response.result.file!!.hits.single().data as FileItem
        assertEquals("Sales", file.context!!.displayName)
        assertEquals("page", file.context!!.target.name)
        val page = response.result.page!!.hits.single().data as PageItem
        // "EN" finds the "en" entry, and "fr" is absent, so the second argument "DE" finds "de".
        // Case is therefore ignored in both the wanted and the fallback language.
        assertEquals("Page", page.getLocalizedName("EN", "de"))
        assertEquals("Seite", page.getLocalizedName("fr", "DE"))
        val post = response.result.timelineItem!!.hits.single().data as TimelineItem
        // The hits of the "postMessage" excerpt, "hello" and "world", are joined with one space.
        // The "title" excerpt is left out.
        assertEquals("hello world", post.postMessageExcerpts)
        assertEquals("Ann", post.getDisplayTitle())

        val again = json.decodeFromString(GlobalSearchResponse.serializer(), json.encodeToString(GlobalSearchResponse.serializer(), response))
        assertEquals(response, again)
    }

    @Test
    fun searchResultWithoutTotalFailsAsTheSerializerSays() {
        val error = runCatching {
            // SearchResultItem is generic, so its serializer is built from the serializer of its
            // hit data. total has no default, so an object with only hits fails and names "total"
            // alone.
            json.decodeFromString(SearchResultItem.serializer(FileItemSerializer), """{"hits":[]}""")
        }.exceptionOrNull()
        assertTrue(error is MissingFieldException)
        assertEquals(listOf("total"), (error as MissingFieldException).missingFields)
    }
}
