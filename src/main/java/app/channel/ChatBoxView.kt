package app.channel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Chronometer
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import app.base.FeatureManager
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout
import io.noties.markwon.Markwon
import io.noties.markwon.editor.MarkwonEditor
import kotlinx.coroutines.CoroutineScope

/**
 * The chat box under a chat: the Markdown input, the attach buttons, send, and the voice
 * recording controls. Locked when the chat partner can't be written to.
 */
class ChatBoxView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: ChatBoxBinding

    val featureManager: FeatureManager = AppGraph.get(FeatureManager::class.java)

    val markwonEditor: MarkwonEditor = MarkwonEditor.create(Markwon.create(context))

    var isLocked: Boolean = false

    /** Called with the text after each change of the input. */
    var onMessageTextChanged: (String) -> Unit = {}

    var scope: CoroutineScope? = null

    /** Called with the text when send is clicked. */
    var sendButtonClickHandler: (String) -> Unit = {}

    var inputCommitContentListener: InputConnectionCompat.OnCommitContentListener? = null

    private var chatPartnerName: String = ""

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_chat_box, this, true)
        binding = ChatBoxBinding(this)
    }

    val messageText: CharSequence get() = binding.message.text ?: ""

    fun setInputText(text: String) {
        binding.message.setText(text)
    }

    /** The partner's name, which a locked box tells the user about. */
    fun setChatPartnerName(name: String) {
        chatPartnerName = name
        binding.lockButton.contentDescription = name
    }
}

/** The views of [ChatBoxView]. */
class ChatBoxBinding(root: View) {
    val message: ChatEditText = ViewCompat.requireViewById(root, R.id.chat_box_message)
    val lockButton: View = ViewCompat.requireViewById(root, R.id.chat_box_lock_button)
    val buttonLayout: ExpandableImageButtonLayout = ViewCompat.requireViewById(root, R.id.chat_box_button_layout)
    val sendButton: Button = ViewCompat.requireViewById(root, R.id.chat_box_send_button)
    val startRecordingButton: Button = ViewCompat.requireViewById(root, R.id.chat_box_start_recording_button)
    val stopRecordingButton: Button = ViewCompat.requireViewById(root, R.id.chat_box_stop_recording_button)
    val mic: View = ViewCompat.requireViewById(root, R.id.chat_box_mic)
    val recordingHint: TextView = ViewCompat.requireViewById(root, R.id.chat_box_recording_hint)
    val recordingIndicator: View = ViewCompat.requireViewById(root, R.id.chat_box_recording_indicator)
    val recordingChronometer: Chronometer = ViewCompat.requireViewById(root, R.id.chat_box_recording_chronometer)
}
