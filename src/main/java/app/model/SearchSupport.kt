package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

typealias AttachmentStorage = com.quaranix.messenger.android.io.model.receive.AttachmentStorage

/** A tag attached to a file or post. */
@Serializable
data class Tag(
    val id: String? = null,
    val name: String,
)

/** One share of an item: who shared it, and with which recipient. */
@Serializable
data class ShareItem(
    val id: String,
    val authorId: String? = null,
    val recipientId: String? = null,
    val created: Long? = null,
)

/** The categories of a global search, named as the result keys. */
@Serializable
enum class SearchType {
    @SerialName("file") FILE,
    @SerialName("blogArticle") BLOG_ARTICLE,
    @SerialName("wikiArticle") WIKI_ARTICLE,
    @SerialName("page") PAGE,
    @SerialName("timelineItem") TIMELINE_ITEM,
    @SerialName("workspace") WORKSPACE,
    @SerialName("event") EVENT,
    @SerialName("user") USER,
}

object TagSerializer : KSerializer<Tag> by Tag.serializer()
object ShareItemSerializer : KSerializer<ShareItem> by ShareItem.serializer()
object SearchTypeSerializer : KSerializer<SearchType> by SearchType.serializer()
