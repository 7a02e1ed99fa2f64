package app.ui.message

import android.app.Activity
import android.widget.Toast

/** Shows the string resource [messageRes] as a short toast. */
fun Activity.showToast(messageRes: Int) {
    Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
}
