package home

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows home's snackbars one at a time: [currentSnackbar] is the one shown, if any. */
class SnackBarFactory {
    var currentSnackbar: Snackbar? = null
        private set

    fun show(anchor: View, text: CharSequence): Snackbar =
        Snackbar.make(anchor, text, Snackbar.LENGTH_LONG).also {
            currentSnackbar = it
            it.show()
        }
}
