/*
 * Runs one attachment or message action, chosen by index, when a menu row is tapped with a
 * Context. Index 0 downloads the attachment, 1 asks to confirm deleting it, 2 deletes the local
 * copy in a ViewModel coroutine, 3 flags the whole message group as deleting and shows a delete
 * confirmation, and 4 cancels an upload. Any other index, negative ones included, sets the message
 * as the reply target. Each branch casts one of the adapter's listeners to ChannelActivity, so
 * that listener must be the activity or the cast throws.
 */
package app.channel

import android.content.Context
import androidx.lifecycle.Observer
import app.common.ViewModelObserver
import app.common.toTextLiveData
import app.deletion.DeleteMessageConfirmation
import app.message.MessageChannelItem
import app.model.Attachment
import app.text.TextResource
import kotlinx.coroutines.launch
import com.quaranix.messenger.android.R

class AttachmentActionCallback(
    val adapter: MessagesAdapter,
    val message: MessageChannelItem,
    val index: Int
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        when (index) {
            0 -> {
                val activity = adapter.attachmentActionListener as ChannelActivity
                val attachment = message.attachment
                val viewModel = activity.viewModel
                // The SharedAttachment is built before the EMPTY check, so it exists even when no
                // download starts.
                val sharedAttachment = SharedAttachment(attachment)
                // An EMPTY attachment has nothing to fetch, so the branch does nothing for it.
                if (attachment != Attachment.EMPTY) {
                    // The download call's result, the activity and an observer holding the
                    // ViewModel and the shared attachment are handed on together here.
                    androidx.datastore.preferences.protobuf.j0.D(
                        viewModel.attachmentDownloader.download(attachment),
                        activity,
                        ViewModelObserver(4, viewModel, sharedAttachment)
                    )
                }
                return
            }
            1 -> {
                val activity = adapter.attachmentActionListener as ChannelActivity
                activity.confirmAttachmentDeletion(message.attachment)
            }
            2 -> {
                val activity = adapter.attachmentActionListener as ChannelActivity
                val attachment = message.attachment
                val viewModel = activity.viewModel
                viewModel.launch {
                    viewModel.deleteLocalAttachment(attachment)
                }
            }
            3 -> {
                val items = adapter.itemSource.items
                // The group is every loaded item with the same message id, so one message can span
                // several rows; when items is null the count falls to 0.
                val group = items?.filter { it.messageId == message.message.id }
                val count: Int
                if (group != null) {
                    for (item in group) {
                        // Rows in the group that are not MessageChannelItem are skipped by both
                        // the flagging and the counts.
                        if (item is MessageChannelItem) {
                            // These flags stay set until clearDeletingMarks runs, as it does in
                            // ChannelDialogClickListener's non-zero branch.
                            item.isDeleting = true
                        }
                    }
                    val attachmentCount = group.count {
                        it is MessageChannelItem && it.attachment != Attachment.EMPTY
                    }
                    val textCount = group.count {
                        it is MessageChannelItem && it.attachment == Attachment.EMPTY
                    }
                    val hasText = textCount == 1
                    // A lone text, or a lone attachment, counts as a single message
                    count = if ((hasText && attachmentCount <= 1) || (!hasText && attachmentCount == 1)) {
                        1
                    } else {
                        attachmentCount
                    }
                } else {
                    count = 0
                }
                val activity = adapter.messageDeleteListener as ChannelActivity
                // The deletion state is paired with three delete-message labels and one cancel
                // label.
                val messages = toTextLiveData(activity.viewModel.deletionState,
                    TextResource(arrayOf(), R.string.chat_delete_message),
                    TextResource(arrayOf(), R.string.chat_delete_message),
                    TextResource(arrayOf(), R.string.chat_delete_message),
                    TextResource(arrayOf(), R.string.chat_cancel))
                // The confirmation gets the computed count and the tapped message, and it is
                // observed with the activity as lifecycle owner.
                messages.observe(activity, Observer(DeleteMessageConfirmation(activity, count, message)))
                // The refresh runs after the flags are set, so the adapter redraws with the new
                // marks.
                adapter.refresh()
            }
            4 -> {
                val activity = adapter.attachmentActionListener as ChannelActivity
                activity.cancelAttachmentUpload(message.attachment)
            }
            else -> {
                val activity = adapter.replyListener as ChannelActivity
                val viewModel = activity.viewModel
                viewModel.replyingTo.value = message
            }
        }
    }
}
