package app.callbacks

import app.channel.ChatViewModel

/** Kind 23: a chat call on [channelId] has ended, the chat stops loading. */
class ViewModelChannelCallback(private val kind: Int, private val viewModel: ChatViewModel, private val channelId: String) {
    fun run() {
        viewModel.loading.postValue(false)
    }
}
