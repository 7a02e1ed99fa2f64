package views

import android.view.View

/** Shows the view when [visible], else hides it without taking space. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
