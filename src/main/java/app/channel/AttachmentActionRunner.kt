/*
 * Runs one attachment operation chosen by actionId when invoked. The operation is dispatched
 * through the host adapter's attachmentOption. Ids 1 and 2, and any id above 3, cast
 * attachmentOption to ChannelFragment and need it to be one.
 */
package app.channel

import androidx.datastore.preferences.protobuf.j0
import app.data.model.Attachment
import app.items.MessageItem
import kotlinx.coroutines.launch

internal class AttachmentActionRunner(
    val host: MessageListAdapter,
    private val item: MessageItem, private val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            // Ids 0 and 3 both download, through different attachmentOption calls.
            0 -> host.attachmentOption.downloadFileById(item.attachment)
            1 -> {
                val fragment = host.attachmentOption as ChannelFragment
                // Opens the viewer on a one-image list at position 0.
                fragment.imageViewer().show(0, listOf(item.attachment.previewImage()))
            }
            2 -> {
                val fragment = host.attachmentOption as ChannelFragment
                val viewModel = fragment.viewModel()
                val forward = ForwardAttachment(item.attachment)
                // For NONE, nothing is loaded and the ForwardAttachment built above goes unused.
                if (item.attachment != Attachment.NONE) {
                    // Observe the loaded attachment with the fragment as lifecycle owner
                    j0.D(viewModel.attachmentLoader.load(item.attachment), fragment) { loaded ->
                        viewModel.onAttachmentLoaded(loaded, forward)
                    }
                }
            }
            3 -> host.attachmentOption.downloadAttachment(item.attachment)
            else -> {
                val viewModel = (host.attachmentOption as ChannelFragment).viewModel()
                // Any id other than 0 to 3 prepares the attachment inside a coroutine.
                viewModel.launch {
                    viewModel.prepareAttachment(item.attachment)
                }
            }
        }
    }
}
