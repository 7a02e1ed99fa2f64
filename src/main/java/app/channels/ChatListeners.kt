package app.channels

import androidx.lifecycle.Observer
import app.channel.ChatViewModel
import app.data.model.FileUpload

/** Opens URLs that a chat shows. */
interface UrlClickListener {
    /** Opens [url]; a screen that only notes links is told through [onUrlDetected]. */
    fun openUrl(url: String) = onUrlDetected(url)

    fun onUrlDetected(url: String) {}
}

/** Told when a pending upload of a chat is clicked. */
interface UploadClickListener {
    fun onItemClick(upload: FileUpload)
}

/** Opens the screens a chat leads to; held by the chat screen. */
class ChannelNavigator @javax.inject.Inject constructor()

/**
 * Observes the chat's channel for its view model. Kind 21: the first value of the channel starts
 * fetching its messages from the server.
 */
class ChannelCallback(private val viewModel: ChatViewModel, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 21) viewModel.syncMessages()
    }
}
