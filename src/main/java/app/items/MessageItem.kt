package app.items

import app.data.model.Attachment
import app.data.model.MessageEntity
import app.layout.Alignment
import app.sync.SyncStatus

/**
 * One row of the chat: a message (or one attachment of it) with the side it is drawn on and its
 * sync status. [isDeleting] marks it while its deletion waits for confirmation.
 */
class MessageItem(
    val message: MessageEntity,
    val attachment: Attachment,
    val alignment: Alignment,
    val status: SyncStatus,
    val own: Boolean,
) {
    val messageId: String get() = message.id
    var isDeleting: Boolean = false
}
