/*
 * Collects the hot flow into a PagingCollector wrapping the search state.
 */
package app.flow

import collectors.PagingCollector
import search.SearchState

suspend fun collectSourceCoroutine(source: HotFlow, collector: SearchState): Nothing {
    source.collect(PagingCollector(collector, 2))
}
