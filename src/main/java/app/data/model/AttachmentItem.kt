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
)
