/*
 * Builds the menu options for a message item from its sync status. Items with an attachment, blank
 * text or hidden content get status-driven options, while visible plain text gets reply and
 * forward. In most branches copyAction is appended only for right-aligned items when delete
 * messaging is enabled.
 */
package app.channel

import app.data.model.Attachment
import app.data.model.DeliveryStatus
import app.items.MessageItem
import app.layout.Alignment
import app.rules.MessageRules
import app.sync.Done
import app.sync.Failed
import app.sync.Queued
import app.sync.Received
import app.sync.Sending
import app.sync.SyncStatus
import app.sync.Uploading
import com.quaranix.messenger.android.io.model.AttachmentType

class ActionsForStatus(
    private val screen: MessageListAdapter,
    private val item: MessageItem,
    private val replyAction: ItemOption,
    private val forwardAction: ItemOption,
    private val copyAction: ItemOption,
    private val deleteAction: ItemOption,
    private val infoAction: ItemOption,
    private val reportAction: ItemOption,
    private val shareAction: ItemOption,
) : (SyncStatus) -> List<ItemOption> {
    override fun invoke(status: SyncStatus): List<ItemOption> {
        // Delete messaging needs the flag to be set, with false when it is absent, and the message
        // to be DELIVERED. An undelivered message never gets copyAction.
        val deleteMessagingEnabled = screen.featureManager.config.flags.get("engage_delete_messaging_enabled", false) &&
            item.message.deliveryStatus == DeliveryStatus.DELIVERED
        val list = if (item.attachment != Attachment.NONE || item.message.text.isNullOrBlank() || item.message.isHidden) {
            when {
                // An own, right-aligned item with delete messaging enabled gets only copyAction,
                // whatever its status.
                MessageRules.isOwn(item) && deleteMessagingEnabled &&
                    item.alignment == Alignment.RIGHT -> mutableListOf(copyAction)
                // In-flight or failed statuses pick options by sub-case. Every other status, such
                // as Done, goes to the outer else and gets deleteAction.
                status is Sending || status is Failed || status is Uploading || status is Queued -> when {
                    status is Done || status is Received -> listOf(infoAction)
                    status is Sending || status is Uploading -> listOf(reportAction)
                    (status is Failed || status is Queued) && item.attachment.type == AttachmentType.IMAGE && item.attachment.isPreviewable -> mutableListOf(
                        shareAction
                    ).also { list ->
                        if (item.alignment == Alignment.RIGHT && deleteMessagingEnabled) {
                            list.add(copyAction)
                        }
                    }
                    // This is reached for Failed or Queued items that are not previewable images
                    // but match the rules.
                    MessageRules.matches(status, item.attachment) -> mutableListOf(shareAction).also { list ->
                        if (item.alignment == Alignment.RIGHT && deleteMessagingEnabled) {
                            list.add(copyAction)
                        }
                    }
                    else -> emptyList()
                }
                else -> mutableListOf(deleteAction).also { list ->
                    if (item.alignment == Alignment.RIGHT && deleteMessagingEnabled) {
                        list.add(copyAction)
                    }
                }
            }
        } else {
            // Visible plain-text path. For an own, right-aligned, delivered message with the flag
            // on, the result is [forwardAction, copyAction].
            mutableListOf(replyAction, forwardAction).also { list ->
                if (MessageRules.isOwn(item)) {
                    // Own messages cannot be replied to, so only forward remains.
                    list.remove(replyAction)
                }
                if (item.alignment == Alignment.RIGHT && deleteMessagingEnabled) {
                    list.add(copyAction)
                }
            }
        }
        return list
    }
}
