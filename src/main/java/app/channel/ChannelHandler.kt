package app.channel

import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.data.model.FileUpload
import app.data.model.MessageEntity
import app.data.relations.ChannelWithContacts
import com.quaranix.messenger.android.R

/**
 * The chat screen's reactions, picked by kind, to what it observes or is clicked: 0 a translated
 * text to show, 1 an error, 2 the pending uploads, 3 a failed send, 4 recording on/off, 5 content
 * from the keyboard, 6 a text resource to show, 7 stop recording (cancel or send), 8 loading,
 * 10 the first unread message, 11 the leave dialog's texts, 13 a contact not found, 14 the message
 * seen last, 15 the sync state, 16 a sent message, 17 the messages, 18 the channel's info, 19 the
 * channel with its members.
 */
class ChannelHandler(private val activity: ChannelActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.showMessage(value as String)
            1 -> (value as? Throwable)?.let { activity.showMessage(it.message ?: it.javaClass.simpleName) }
            2 -> activity.showUploads(@Suppress("UNCHECKED_CAST") (value as List<FileUpload>))
            3 -> if (value == true) activity.showSnackbar(R.string.chat_send_failed)
            4 -> activity.showRecording(value == true)
            5 -> (value as? Uri)?.let { activity.viewModel.saveFileToUpload(it) }
            6 -> (value as? Int)?.let { activity.showSnackbar(it) }
            7 -> activity.stopRecording(value == true)
            8 -> activity.binding.messages.alpha = if (value == true) 0.5f else 1f
            10 -> (value as? Int)?.let { activity.binding.messages.scrollToPosition(it) }
            11 -> activity.showLeaveDialog(@Suppress("UNCHECKED_CAST") (value as List<String>))
            13 -> if (value == true) activity.showSnackbar(R.string.chat_contact_not_found)
            14 -> if (value != null) activity.channelReadPutter.markRead()
            16 -> activity.binding.messages.post {
                activity.binding.messages.scrollToPosition(activity.messageAdapter.itemCount - 1)
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                activity.messageAdapter.submit(value as List<MessageEntity>)
                activity.binding.scrollToBottom.visibility =
                    if (activity.binding.messages.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
            19 -> (value as? ChannelWithContacts)?.let { activity.onChannelLoaded(it) }
            else -> Unit
        }
    }
}

/** The leave dialog's buttons go to ChannelDialogClickListener: 0 leave, 1 cancel. */
internal fun ChannelActivity.buildLeaveDialog(texts: List<String>): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(texts[0])
        .setMessage(texts[1])
        .setPositiveButton(texts[2], ChannelDialogClickListener(this, 0))
        .setNegativeButton(texts[3], ChannelDialogClickListener(this, 1))
        .create()

internal fun ChannelActivity.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}
