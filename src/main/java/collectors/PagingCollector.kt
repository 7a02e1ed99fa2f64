package collectors

import kotlinx.coroutines.flow.FlowCollector
import search.SearchState

/** The flow collectors of the flow helpers; [kind] picks what [target] is. */
class PagingCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // a search flow hands each value to its state
            2 -> (target as SearchState).update(value)
            // a flag flow runs the block each time the flag turns true
            else -> if (value == true) (target as Function0<*>).invoke()
        }
    }
}
