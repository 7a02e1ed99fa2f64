package app.rules

import app.data.model.Attachment
import app.items.MessageItem
import app.sync.SyncStatus

/** Rules about chat rows that the message actions ask. */
object MessageRules {
    fun isOwn(item: MessageItem): Boolean = item.own

    /** Whether a failed or queued [attachment] can still be acted on: it has a file on the device. */
    fun matches(status: SyncStatus, attachment: Attachment): Boolean =
        attachment != Attachment.NONE && attachment.localUri != null
}
