/*
 * Sets or clears a view's window insets listener through ViewCompat.
 */
package viewcompat

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** ViewCompat.setOnApplyWindowInsetsListener under the helpers' name. */
object ViewInsets {
    fun setListener(view: View, listener: OnApplyWindowInsetsListener?) {
        // Passing null removes the view's listener.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
}
