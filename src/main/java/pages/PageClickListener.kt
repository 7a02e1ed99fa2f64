package pages

import items.PageItem

/** Told when a page found by the search is tapped. */
interface PageClickListener {
    fun onPageClicked(pageItem: PageItem)
}
