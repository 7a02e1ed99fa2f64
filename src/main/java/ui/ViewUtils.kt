package ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import mentions.FUserMentionSuggestion

/** The composer's view helpers. */
object ViewUtils {
    /**
     * Offers mentions while a word starting with `@` is typed in [editText]; a picked name takes
     * the word's place and [onPicked] runs.
     */
    fun setupMentions(editText: EditText, adapter: FUserMentionSuggestion, onPicked: () -> Unit) {
        fun query(): String? = editText.text.toString().substring(0, editText.selectionEnd.coerceAtLeast(0))
            .substringAfterLast(' ').takeIf { it.startsWith("@") }?.drop(1)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = adapter.filter(query())
        })
        adapter.onPicked = { name ->
            val end = editText.selectionEnd.coerceAtLeast(0)
            val start = end - (query()?.length ?: 0) - 1
            if (start >= 0) editText.text.replace(start, end, "@$name ")
            onPicked()
        }
    }

    fun hideKeyboard(view: View) = view.hideKeyboard()
}
