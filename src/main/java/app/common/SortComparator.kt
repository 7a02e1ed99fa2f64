package app.common

import app.search.model.SearchGroup

/**
 * Comparators of the lists, chosen by [kind]: 8 orders global-search groups by their type's place
 * in SearchResultType (groups without a type last).
 */
class SortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        8 -> rank(a as SearchGroup).compareTo(rank(b as SearchGroup))
        else -> throw IllegalArgumentException("No comparator of kind $kind")
    }

    private fun rank(group: SearchGroup) = group.type?.ordinal ?: Int.MAX_VALUE
}
