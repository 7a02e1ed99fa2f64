package app.sorting

import app.search.SearchCategory

/** Orders search categories as the screen lists them (by their place in SearchCategory). */
class SearchCategoryComparator(val kind: Int) : Comparator<SearchCategory> {
    override fun compare(a: SearchCategory, b: SearchCategory): Int = a.ordinal.compareTo(b.ordinal)
}
