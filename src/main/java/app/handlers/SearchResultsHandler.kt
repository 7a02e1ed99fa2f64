package app.handlers

import android.view.View
import app.globalsearch.SearchTranslations
import app.search.ui.SearchViewModel
import app.ui.binding.ListBinding

/** Kind 3: the search results reach the screen: the grouped list gets them, the header shows only while there are none. */
class SearchResultsHandler(
    val kind: Int,
    val binding: ListBinding,
    val fragment: SearchViewModel,
    val translations: SearchTranslations,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val results = (p1 as List<*>?).orEmpty()
        fragment.groupedResultAdapter.items = results
        val header = if (results.isEmpty()) View.VISIBLE else View.GONE
        binding.headerTitle.visibility = header
        binding.headerSubtitle.visibility = header
    }
}
