package extensions

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Shows the button after [delayMillis]. */
fun FloatingActionButton.showView(delayMillis: Long) {
    postDelayed({ show() }, delayMillis)
}

/**
 * Hides the button after [delayMillis]; [hiddenVisibility] 2 leaves it GONE once hidden, any
 * other value INVISIBLE.
 */
fun FloatingActionButton.hideView(delayMillis: Long, hiddenVisibility: Int) {
    postDelayed({
        hide(object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton) {
                fab.visibility = if (hiddenVisibility == 2) View.GONE else View.INVISIBLE
            }
        })
    }, delayMillis)
}
