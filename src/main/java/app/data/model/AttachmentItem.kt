package app.data.model

import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType

/**
 * A row of `page`: a page of a pages list ([localType]), whether the user subscribed to it and
 * its subscriber count; [data] is the JSON of the page as the server sent it.
 */
data class AttachmentItem(
    val id: String,
    val data: String? = null,
    val localType: PageLocalType = PageLocalType.ALL,
    val subscribed: Boolean = false,
    val subscriberCount: Long? = null,
) {
    companion object {
        /** A page of the list [localType] with the user's subscription to it. */
        fun fromPage(page: app.feed.SubscribedPage, localType: PageLocalType): AttachmentItem = AttachmentItem(
            page.item.id,
            kotlinx.serialization.json.Json.encodeToString(
                com.quaranix.messenger.android.io.model.receive.PageItemResponse.serializer(), page.item,
            ),
            localType,
            page.subscribed,
            page.item.subscriberCount?.toLong(),
        )
    }
}
