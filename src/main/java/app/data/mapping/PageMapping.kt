package app.data.mapping

import app.data.model.AttachmentItem
import com.quaranix.messenger.android.io.model.receive.PageItemResponse
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import kotlinx.serialization.json.Json

/** A page the user subscribed to, as the `page` table keeps it in the subscribed list. */
fun PageItemResponse.toAttachmentItem(): AttachmentItem =
    AttachmentItem(id, Json.encodeToString(PageItemResponse.serializer(), this), PageLocalType.SUBSCRIBED, true, subscriberCount?.toLong())
