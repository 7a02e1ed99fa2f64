package app.common

import androidx.lifecycle.Observer
import app.attachment.DownloadResult
import app.channel.ChatViewModel
import app.channel.SharedAttachment
import com.quaranix.messenger.android.R

/**
 * Observers that hand a result to the chat's view model; [kind] picks which. 4: an attachment's
 * download request ([value] the SharedAttachment): one that could not be had is reported.
 */
class ViewModelObserver(private val kind: Int, private val viewModel: ChatViewModel, private val value: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> if (value == DownloadResult.NOT_DOWNLOADED) {
                viewModel.showSnackbar.value = R.string.chat_not_downloaded
            } else {
                viewModel.downloads.value = viewModel.downloads.value.orEmpty() + (this.value as SharedAttachment)
            }
            else -> Unit
        }
    }
}
