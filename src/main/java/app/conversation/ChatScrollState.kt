package app.conversation

import androidx.recyclerview.widget.RecyclerView
import app.channel.ChatViewModel
import app.channel.ScrollMode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Where the chat's message list scrolls to next ([mode]); [scrollTo] moves it. */
class ChatScrollState(private val list: RecyclerView) {
    var mode = ScrollMode.SCROLL_TO_FIRST_UNREAD_MESSAGE

    fun scrollTo(position: Int) = list.scrollToPosition(position)
}

/** Sends [text] to the chat. */
class ChatSendJob(val viewModel: ChatViewModel, val text: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendMessage(text)
    }
}
