package flows

import androidx.paging.PagingData
import androidx.paging.filter
import app.data.model.EventEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** A screen's view of a flow; kind 1: the event pages without rows the server sent no data for. */
class FlowTransform(val source: Flow<*>, val kind: Int) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val flow = if (kind == 1) (source as Flow<PagingData<EventEntity>>).map { page -> page.filter { it.data != null } } else source
        flow.collect { collector.emit(it) }
    }
}
