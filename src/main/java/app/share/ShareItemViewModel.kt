package app.share

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The share screen: the targets an item is shared with and the message sent along. */
class ShareItemViewModel : ViewModel() {

    /** A sender the item is shared with. */
    data class Target(val id: String, val userName: String)

    val selectedTargets = mutableStateListOf<Target>()

    private val translations = MutableStateFlow(ShareTranslations())
    val uiTranslations: StateFlow<ShareTranslations> = translations

    val messageText = mutableStateOf("")

    /** The message field's text ([messageText]). */
    val textState get() = messageText

    fun updateMessageText(text: String) {
        messageText.value = text
    }
}

/** The share screen's texts in the user's language. */
data class ShareTranslations(
    val title: String = "",
    val subtitle: String = "",
    val cancelLabel: String = "",
    val doneLabel: String = "",
    val selectTargetLabel: String = "",
    val messageLabel: String = "",
    val messageHint: String = "",
)
