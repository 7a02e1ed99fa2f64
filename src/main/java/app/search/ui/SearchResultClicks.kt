package app.search.ui

import android.view.View
import items.ContactItem
import items.ResultItem

/** Takes a tap on a found chat or a row that is not a result ([position] in the list): a section's "show all" button, a header, a placeholder. */
fun interface ShowAllClickListener {
    fun onShowAll(item: ResultItem, position: Int)
}

/** Takes a tap on a found colleague. */
fun interface ContactMapper {
    fun onResultClicked(item: ContactItem)
}

/**
 * What the recent-searches row does, set by the screen: [onSearch] runs a tapped recent search,
 * [onClear] empties the list.
 */
class LoadStateHolder {
    var onSearch: (String) -> Unit = {}
    var onClear: () -> Unit = {}
}

/** A tap on a found chat or a row other than a result goes to the adapter's show-all listener. */
class ItemClickAction(private val adapter: SearchResultsAdapter, private val item: ResultItem, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) = adapter.onClickShowAll.onShowAll(item, position)
}

/** Kind 0: a tapped colleague goes to the adapter's result listener. */
class ResultClickAction(val kind: Int, private val adapter: SearchResultsAdapter, private val item: ContactItem) : View.OnClickListener {
    override fun onClick(view: View) = adapter.onClickSearchResult.onResultClicked(item)
}
