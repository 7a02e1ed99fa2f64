/*
 * Resets one of two stored search lists, chosen by kind. Each branch passes an empty value for a
 * preferences key, reloads the matching state flow, asks the owner to refresh recent searches, and
 * returns U_2.a. Any other kind returns the owner's image loader instead.
 */
package app.search.ui

import Nd.U_2
import java.util.Collections
import kotlinx.coroutines.flow.update

class SearchAction(
    val owner: SearchViewModel,
    val kind: Int
) : de.a_2 {

    /**
     * Kind 1 handles the recent_searches key with an empty set, and kind 0 handles
     * recent_viewed_searches with an empty string.
     */
    override fun invoke(): Any? = when (kind) {
        1 -> {
            owner.viewModel.
            apply {
                repository.preferences
                    .v("recent_searches",
                        Collections.emptySet<String>()
                    )
                    .D()

                recentSearches.update {
                    repository.loadRecentSearches()
                }
            }
            owner.refreshRecentSearches(true)
            U_2.a
        }
        0 -> {
            owner.viewModel.
            apply {
                repository.preferences
                    .u(
                        "recent_viewed_searches",
                        ""
                    )
                    .D()

                recentViewedSearches.update {
                    loadRecentViewedSearches()
                }
            }
            owner.refreshRecentSearches(true)
            U_2.a
        }
        else -> owner.imageLoader
    }

}
