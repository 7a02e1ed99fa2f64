package utils

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Focuses the field and opens the keyboard for it. */
fun View.focusAndShowKeyboard() {
    requestFocus()
    val imm = context.getSystemService(InputMethodManager::class.java)
    post { imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }
}
