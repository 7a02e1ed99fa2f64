package holders

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.search.ui.LoadStateHolder
import com.quaranix.messenger.android.R
import data.TranslationsRepository
import databinding.RowHeaderBinding
import databinding.RowPagingListButtonBinding
import databinding.RowRecentSearchesBinding
import databinding.SearchResultRowBinding
import image.ImageLoader
import items.ContactItem
import items.ConversationItem
import items.HeaderItem
import items.RecentSearchesItem
import items.ResultItem
import items.SecondaryHeaderItem
import v4.k0_2

/** A row of the search results that shows one [ResultItem]. */
abstract class SearchViewHolder(view: View) : k0_2(view) {
    abstract fun bind(item: ResultItem)
}

/**
 * A row filled from its binding: results (title and subtitle), section titles; placeholders show
 * as they are. [dependency] is what the adapter hands the row (its texts or its image loader).
 */
class BindingViewHolder(val binding: ViewBinding, val dependency: Any) : SearchViewHolder(binding.root) {
    override fun bind(item: ResultItem) {
        when (item) {
            is ContactItem -> show(item.displayName, item.subtitle)
            is ConversationItem -> show(item.name, item.subtitle)
            is HeaderItem -> (binding as RowHeaderBinding).title.text =
                itemView.context.getString(item.titleRes) + " (" + item.count + ")"
            is SecondaryHeaderItem -> (binding as RowHeaderBinding).title.setText(item.titleRes)
            else -> Unit
        }
    }

    private fun show(title: String, subtitle: String?) {
        val row = binding as SearchResultRowBinding
        row.title.text = title
        row.subtitle.text = subtitle.orEmpty()
        row.subtitle.visibility = if (subtitle.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}

/** The "show all" button under a section. */
class PagingButtonViewHolder(val binding: RowPagingListButtonBinding, val imageLoader: ImageLoader) : SearchViewHolder(binding.root) {
    override fun bind(item: ResultItem) = binding.button.setText(R.string.search_show_all)
}

/** The recent searches: a tapped one runs again, the clear button empties them ([actions]). */
class RecentSearchesViewHolder(
    val binding: RowRecentSearchesBinding,
    val imageLoader: ImageLoader,
    val actions: LoadStateHolder,
    val translations: TranslationsRepository,
) : SearchViewHolder(binding.root) {
    override fun bind(item: ResultItem) {
        val searches = (item as RecentSearchesItem).searches
        binding.title.text = translations.t(R.string.search_recent_title)
        binding.clear.text = translations.t(R.string.search_recent_clear)
        binding.clear.setOnClickListener { actions.onClear() }
        binding.list.removeAllViews()
        for (search in searches) {
            val line = TextView(itemView.context)
            line.text = search
            line.setPadding(0, 16, 0, 16)
            line.setOnClickListener { actions.onSearch(search) }
            binding.list.addView(line)
        }
    }
}
