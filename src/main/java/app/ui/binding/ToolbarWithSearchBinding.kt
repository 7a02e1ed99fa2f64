/*
 * View binding of toolbar_with_search that inflates the layout and looks up its toolbar, search
 * field and clear icon by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** View binding of layout toolbar_with_search (the search bar of ToolbarWithSearch). */
class ToolbarWithSearchBinding(
    private val rootView: View,
    @JvmField val searchToolbar: Toolbar,
    @JvmField val searchEditTextSearch: EditText,
    @JvmField val searchClearIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ToolbarWithSearchBinding {
            // Inflating with the parent but without attaching lets the parent supply layout
            // params; the view is added afterwards only when attachToParent is true and parent is
            // not null.
            val root = inflater.inflate(R.layout.toolbar_with_search, parent, false)
            if (attachToParent) parent?.addView(root)
            // Each !! throws NullPointerException if the layout lacks that id.
            return ToolbarWithSearchBinding(
                root, root.findViewById(R.id.search_toolbar)!!, root.findViewById(R.id.search_edit_text_search)!!,
                root.findViewById(R.id.search_clear_icon)!!,
            )
        }
    }
}
