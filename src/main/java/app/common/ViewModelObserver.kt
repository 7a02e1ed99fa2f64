package app.common

import androidx.lifecycle.Observer
import app.attachment.DownloadResult
import app.channel.ChatViewModel
import app.channel.SharedAttachment

/**
 * Observers that hand a result to the chat's view model; [kind] picks which. 4: an attachment's
 * download request ([value] the SharedAttachment): a downloaded one is kept, and the result goes to
 * the chat, whose DownloadResultObserver reports one that could not be had.
 */
class ViewModelObserver(private val kind: Int, private val viewModel: ChatViewModel, private val value: Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            4 -> {
                if (value == DownloadResult.DOWNLOADED) {
                    viewModel.downloads.value = viewModel.downloads.value.orEmpty() + (this.value as SharedAttachment)
                }
                viewModel.downloadResult.value = value as DownloadResult
            }
            else -> Unit
        }
    }
}
