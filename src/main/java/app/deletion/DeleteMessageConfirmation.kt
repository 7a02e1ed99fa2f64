package app.deletion

import androidx.appcompat.app.AlertDialog
import app.channel.ChannelActivity
import app.channel.ChannelDialogClickListener
import app.message.MessageChannelItem
import app.text.TextResource
import com.quaranix.messenger.android.R

/**
 * Asks whether to delete [message] ([count] rows of it) with the text for the chat's deletion
 * state; yes deletes it on the server, cancel (ChannelDialogClickListener 1) clears the marks.
 * It asks once.
 */
class DeleteMessageConfirmation(
    private val activity: ChannelActivity,
    private val count: Int,
    private val message: MessageChannelItem,
) : (TextResource) -> Unit {
    private var asked = false

    override fun invoke(text: TextResource) {
        if (asked || count == 0) return
        asked = true
        AlertDialog.Builder(activity)
            .setMessage(text.resolve(activity))
            .setPositiveButton(R.string.chat_delete) { dialog, _ ->
                activity.viewModel.deleteMessage(message.message)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.chat_cancel, ChannelDialogClickListener(activity, 1))
            .show()
    }
}
