/*
 * Reads the holder's flag through ComposableFilter in mode 0 and collects it with a
 * PagingCollector wrapping the mapper.
 */
package app.flow

import collectors.PagingCollector
import state.NavHostHolder
import state.StateObservers

suspend fun collectComposablesCoroutine(source: NavHostHolder, mapper: Function0<Boolean>) {
    val filter = StateObservers.asFlow(ComposableFilter(source, 0))
    filter.collect(PagingCollector(mapper, 3))
}
