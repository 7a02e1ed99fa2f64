package app.input

import android.text.Editable

/** Hands a text field's text to [onText]; [ref] (an app.concurrent.IndexedRef) says for which editor and index. */
class InputRelay(@JvmField val ref: Any, private val onText: (Editable) -> Unit) {
    fun dispatchText(text: Editable) = onText(text)
}
