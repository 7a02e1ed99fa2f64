package app.input.editor

import android.widget.EditText

/**
 * The text field whose text is handed on: [activeIndex] says which relay may do it, [updating] is
 * true while it does.
 */
class EditorState(@JvmField var editText: EditText?) {
    @JvmField var activeIndex = 0
    @JvmField var updating = false
}
