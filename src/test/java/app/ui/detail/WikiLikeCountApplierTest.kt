/*
 * Checks that WikiLikeCountApplier copies the like counts from a successful response onto the
 * articles whose ids are keys of the map. It also checks that the applier returns null on an error
 * response and leaves the articles unchanged.
 */
package app.ui.detail

import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.WikiArticleResponse
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Response

class WikiLikeCountApplierTest {
    @Test
    fun likeCountsReachOnlyTheArticlesTheyNameAndAnErrorChangesNothing() {
        val first = WikiArticleResponse(id = "w1")
        val second = WikiArticleResponse(id = "w2")
        val applier = WikiLikeCountApplier(listOf(first, second))

        // "w2" matches the second article, and "other" matches no article. LikeCountResponse(9)
        // relies on the default for its second argument.
        val counts = applier.applyLikeCounts(Response.success(mapOf("w2" to LikeCountResponse(3, true), "other" to LikeCountResponse(9))))

        // The size is 2, the same as the response map with "other" included, so the returned map
        // is not cut down to the matched articles.
        assertEquals(2, counts!!.size)
        assertNull(first.likeCountResponse)
        assertEquals(LikeCountResponse(3, true), second.likeCountResponse)

        // The error is a 500 with an empty body. The applier returns null, and the second article
        // keeps the count set before.
        assertNull(applier.applyLikeCounts(Response.error(500, "".toResponseBody())))
        assertEquals(LikeCountResponse(3, true), second.likeCountResponse)
    }
}
