package app.ui.views

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.Observer
import app.channel.ChatBoxView
import app.channel.EmptyInputButtonsState
import app.channel.TextInputButtonsState

/** Runs [handler] on a click (kind 0: the start-recording button). */
class ActionClickListener(private val kind: Int, private val handler: () -> Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        handler()
    }
}

/** One attach action of the chat box (0 gallery, 1 files, 2 camera) as a plain function. */
class ButtonClickAction(val kind: Int, private val handler: () -> Any?) : () -> Unit {
    override fun invoke() {
        handler()
    }
}

/** The stop (kind 0: send the recording) and hint (kind 1: drop it) clicks of a voice recording. */
class RecordingClickListener(private val handler: (Any?) -> Unit, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        handler(kind == 1)
    }
}

/** Content the keyboard commits (an image) goes to [handler] as its Uri. */
class InputCommitContentListener(private val handler: (Any?) -> Unit) : InputConnectionCompat.OnCommitContentListener {
    override fun onCommitContent(info: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            if (runCatching { info.requestPermission() }.isFailure) return false
        }
        handler(info.contentUri)
        return true
    }
}

/** Observes the one result of a download (kind 5) or save (kind 3); nothing more is shown for it. */
class ResultCallback(val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) = Unit
}

/**
 * Follows the chat box's input: send shows (enabled) once there is text, the record button and the
 * attach buttons while it is empty; the box's listener gets each new text.
 */
class ChatBoxTextWatcher(private val chatBox: ChatBoxView, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        val binding = chatBox.binding
        val hasText = text.isNotBlank()
        binding.sendButton.isEnabled = hasText
        if (!chatBox.isLocked) {
            binding.sendButton.visibility = if (hasText) View.VISIBLE else View.GONE
            binding.startRecordingButton.visibility = if (hasText) View.GONE else View.VISIBLE
            binding.buttonLayout.animateToState(if (hasText) TextInputButtonsState else EmptyInputButtonsState)
        }
        chatBox.onMessageTextChanged(text)
    }
}

fun Context.dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

fun View.dpToPx(dp: Int): Int = context.dpToPx(dp)

fun View.hideIf(condition: Boolean) {
    visibility = if (condition) View.GONE else View.VISIBLE
}

fun View.showIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** The theme's borderless ripple, for buttons drawn on a coloured background. */
fun View.selectableBackgroundResource(): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    return value.resourceId
}

fun TextView.defaultTypeface(): Typeface = Typeface.DEFAULT
