/*
 * Wraps one search hit whose data is decoded through SerializableChoiceSerializer; on
 * construction, timeline items are given their matched postMessage excerpts.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.SearchHit")
data class SearchHit<out T>(
    val id: String,
    val type: String,
    val data: @Serializable(with = SerializableChoiceSerializer::class) SerializableChoice,
    val extensions: SearchHitExtensions?
) {
    init {
        // Timeline items get the matched "postMessage" fragments joined into one string
        if (data is TimelineItem) {
            // Only the first postMessage excerpt is used, and its hits are joined with spaces, so
            // ["a","b"] gives "a b"; if there is no match, the result is null.
            data.postMessageExcerpts = extensions?.excerpts?.find { it.fieldName == "postMessage" }
                ?.hits?.joinToString(" ")
        }
    }
}
