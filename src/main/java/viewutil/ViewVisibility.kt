/*
 * Turns a boolean into View.VISIBLE or View.GONE, which frees the space.
 */
package viewutil

import android.view.View

object ViewVisibility {
    fun visibleOrGone(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE
}
