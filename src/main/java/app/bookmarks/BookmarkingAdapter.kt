/*
 * Lists bookmarks as plain TextView rows over an items list that callers fill. Each row shows the
 * title, or the url when the title is null. A tap navigates to the url.
 */
package app.bookmarks

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.UrlNavigator
import com.quaranix.messenger.android.io.persistence.data.Bookmark
import prefs.SharedPrefsStorage

/** The links of a bookmarking widget, one row each (its title, else its address); a tap opens the link. */
class BookmarkingAdapter(private val urlNavigator: UrlNavigator, private val storage: SharedPrefsStorage) :
    RecyclerView.Adapter<BookmarkingAdapter.Holder>() {

    /**
     * Callers change this list directly. Rows show the change only after the caller notifies the
     * adapter.
     */
    val items: MutableList<Bookmark> = mutableListOf()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bookmark = items[position]
        // Only a null title falls back to the url. An empty title shows as empty text.
        holder.view.text = bookmark.title ?: bookmark.url
        holder.view.setOnClickListener { urlNavigator.navigate(bookmark.url) }
    }

    override fun getItemCount() = items.size
}
