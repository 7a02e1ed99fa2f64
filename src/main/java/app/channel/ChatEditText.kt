/*
 * An input that, once a commit-content listener is set, tells the keyboard it accepts any image
 * type and wraps its connection so committed images reach that listener. The listener only affects
 * input connections created after it is set.
 */
package app.channel

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat

/** The chat input: also takes images that the keyboard commits (stickers, GIFs). */
class ChatEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var commitContentListener: InputConnectionCompat.OnCommitContentListener? = null

    fun setCommitContentListener(listener: InputConnectionCompat.OnCommitContentListener?) {
        commitContentListener = listener
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        // Without a listener the plain connection is returned and no image types are declared.
        val listener = commitContentListener ?: return connection
        EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/*"))
        return InputConnectionCompat.createWrapper(connection, outAttrs, listener)
    }
}
