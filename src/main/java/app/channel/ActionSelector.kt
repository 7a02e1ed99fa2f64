/*
 * Maps a sync status to one of the injected runners, returned as a callback to run later. Branches
 * are checked in order and the first match wins: status first, then whether the attachment is a
 * previewable image, then the rule match, then the fallback.
 */
package app.channel

import app.actions.NoOpAction
import app.items.MessageItem
import app.rules.MessageRules
import app.sync.Done
import app.sync.Failed
import app.sync.Queued
import app.sync.Received
import app.sync.Sending
import app.sync.SyncStatus
import app.sync.Uploading
import com.quaranix.messenger.android.io.model.AttachmentType

internal class ActionSelector(
    val sendingAction: AttachmentActionRunner,
    val failedAction: AttachmentActionRunner,
    val item: MessageItem,
    val imageAction: AttachmentActionRunner,
    val textAction: AttachmentActionRunner,
    val fallbackAction: AttachmentActionRunner
) : (SyncStatus) -> () -> Unit {
    override fun invoke(status: SyncStatus): () -> Unit {
        // Because status is checked before type, a Sending image gets sendingAction and not
        // imageAction.
        return when {
            status is Sending || status is Uploading -> sendingAction
            status is Done || status is Received -> failedAction
            // This is reached only for statuses other than Sending, Uploading, Done and Received,
            // for example Failed or Queued.
            item.attachment.type == AttachmentType.IMAGE && item.attachment.isPreviewable -> imageAction
            MessageRules.matches(status, item.attachment) -> textAction
            status is Sending || status is Failed || status is Uploading || status is Queued ->
                when {
                    (status is Done || status is Received) -> failedAction
                    else -> NoOpAction(12)
                }
            else -> fallbackAction
        }
    }
}
