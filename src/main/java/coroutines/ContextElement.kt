package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/** A coroutine context element. */
typealias ContextElement = CoroutineContext.Element

/**
 * kotlinx.coroutines' SafeCollector (internal to the library): a collector with the context
 * [collectContext] it was created in.
 */
class SafeCollector<T>(val collector: FlowCollector<T>, val collectContext: CoroutineContext) {
    companion object {
        /** The step of counting a context's elements (collectContextSize). */
        @JvmStatic
        fun a(count: Int, element: ContextElement): Int = count + 1
    }
}

/** SafeCollector's context check (internal to the library), one context element at a time. */
object SafeCollector_commonKt {
    /**
     * Counts [element] of an emitting context against the collector's context: an element other
     * than the collector's gives Int.MIN_VALUE (emission from another context); a Job counts only
     * when it is the collector's own job or a child of it.
     */
    fun a(collector: SafeCollector<*>, count: Int, element: ContextElement): Int {
        val key = element.key
        val collectElement = collector.collectContext[key]
        if (key !== Job) {
            return if (element !== collectElement) Int.MIN_VALUE else count + 1
        }
        var emissionJob: Job? = element as Job
        while (emissionJob != null && emissionJob !== collectElement) {
            emissionJob = emissionJob.parent
        }
        if (emissionJob !== collectElement) {
            throw IllegalStateException("Flow invariant is violated: emission from another coroutine is detected")
        }
        return if (collectElement == null) count else count + 1
    }
}
