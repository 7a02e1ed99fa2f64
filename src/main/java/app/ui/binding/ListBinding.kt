package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** A list screen's header: its title and subtitle above the list. */
class ListBinding(private val rootView: View, val headerTitle: TextView, val headerSubtitle: TextView) : ViewBinding {
    override fun getRoot(): View = rootView
}
