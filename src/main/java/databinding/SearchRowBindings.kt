/*
 * Bindings of the search screen's rows. Each row class has an inflate that goes through inflateRow
 * and passes the resulting view to its constructor. SearchResultRowBinding rows (contact and
 * conversation) look up a title and a subtitle by id when constructed. PlainRowBinding rows just
 * hold their view: the header and button rows are typed as the TextView itself, and the
 * recent-searches row also looks up its title, clear action and list.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quaranix.messenger.android.R

/** Inflates [layout] into [parent] (added to it when [attach]). */
private fun inflateRow(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attach: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attach) parent?.addView(it) }

/** A data-bound search result row (row_contact, row_conversation): a title and a subtitle. */
abstract class SearchResultRowBinding(root: View) : F2.i_2(0, root, null), ViewBinding {
    /**
     * Looked up after the superclass constructor runs. View.requireViewById throws
     * IllegalArgumentException if the inflated row lacks the id, so both row_contact and
     * row_conversation must contain search_row_title and search_row_subtitle.
     */
    val title: TextView = root.requireViewById<TextView>(R.id.search_row_title)
    val subtitle: TextView = root.requireViewById<TextView>(R.id.search_row_subtitle)

    override fun B() {}

    override fun F(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    override fun w() {}

    override fun z(): Boolean = false
}

class RowContactBinding(root: View) : SearchResultRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowContactBinding(inflateRow(inflater, R.layout.row_contact, parent, attach))
    }
}

class RowConversationBinding(root: View) : SearchResultRowBinding(root) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowConversationBinding(inflateRow(inflater, R.layout.row_conversation, parent, attach))
    }
}

/** A row with no views to fill (placeholders, the loading indicator). */
abstract class PlainRowBinding(private val view: View) : ViewBinding {
    override fun getRoot(): View = view
}

/**
 * Loading placeholders only need their inflated view, so no ids are looked up.
 */
class RowContactLoadingBinding(view: View) : PlainRowBinding(view) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowContactLoadingBinding(inflateRow(inflater, R.layout.row_contact_loading, parent, attach))
    }
}

class RowConversationLoadingBinding(view: View) : PlainRowBinding(view) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowConversationLoadingBinding(inflateRow(inflater, R.layout.row_conversation_loading, parent, attach))
    }
}

/**
 * The paging indicator row likewise binds nothing beyond its root.
 */
class RowPagingListIndicatorBinding(view: View) : PlainRowBinding(view) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowPagingListIndicatorBinding(inflateRow(inflater, R.layout.row_paging_list_indicator, parent, attach))
    }
}

/**
 * The root of the inflated row_header must itself be a TextView; anything else fails the cast in
 * inflate with ClassCastException.
 */
class RowHeaderBinding(val title: TextView) : PlainRowBinding(title) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowHeaderBinding(inflateRow(inflater, R.layout.row_header, parent, attach) as TextView)
    }
}

/**
 * As in RowHeaderBinding, the root of row_paging_list_button is the TextView, which serves as both
 * root and button.
 */
class RowPagingListButtonBinding(val button: TextView) : PlainRowBinding(button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowPagingListButtonBinding(inflateRow(inflater, R.layout.row_paging_list_button, parent, attach) as TextView)
    }
}

class RowRecentSearchesBinding(view: View) : PlainRowBinding(view) {
    /**
     * Found under view at construction; a missing id throws IllegalArgumentException.
     */
    val title: TextView = view.requireViewById<TextView>(R.id.search_recent_title)
    val clear: TextView = view.requireViewById<TextView>(R.id.search_recent_clear)
    val list: LinearLayout = view.requireViewById<LinearLayout>(R.id.search_recent_list)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RowRecentSearchesBinding(inflateRow(inflater, R.layout.row_recent_searches, parent, attach))
    }
}
