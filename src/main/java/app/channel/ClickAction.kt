// Declared in package app.ui.actions, where the chat screen names it; the file lies here because
// that folder belongs to another issue.
package app.ui.actions

import android.view.View

/** Runs [handler] on a click (kind 5: the chat's scroll-to-bottom button). */
class ClickAction(private val handler: () -> Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        handler()
    }
}
