package databinding

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

/** The post's text field: images the keyboard commits go to [setCommitContentListener]'s listener. */
class PostEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    private var listener: ((InputContentInfoCompat, Int, Bundle?) -> Unit)? = null

    fun setCommitContentListener(listener: (InputContentInfoCompat, Int, Bundle?) -> Unit) {
        this.listener = listener
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs) ?: return null
        EditorInfoCompat.setContentMimeTypes(outAttrs, arrayOf("image/*"))
        return InputConnectionCompat.createWrapper(connection, outAttrs) { info, flags, opts ->
            val l = listener ?: return@createWrapper false
            if (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
                // requestPermission grants temporary read access to the content URI; if it throws,
                // the content is refused rather than passed on unreadable.
                if (runCatching { info.requestPermission() }.isFailure) return@createWrapper false
            }
            l(info, flags, opts)
            true
        }
    }
}
