package io.ktor.client.plugins.sse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/** A flow's error handler (kind 19: hands the error on downstream as a value). */
class c_2(val kind: Int) {
    suspend fun handle(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(error)
    }
}

/** Flow.catch with [action]; reached from Java as com.bumptech.glide.c_2.N. */
@Suppress("UNCHECKED_CAST")
fun <T> catching(flow: Flow<T>, action: c_2): Flow<T> =
    flow.catch { action.handle(this as FlowCollector<Any?>, it) }
