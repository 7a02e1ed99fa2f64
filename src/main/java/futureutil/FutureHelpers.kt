package futureutil

import app.core.events.CancellableFuture
import com.google.common.base.Function
import com.google.common.util.concurrent.Futures
import java.util.concurrent.Executor

/** Guava's Futures as the merged classes call them. */
object FutureHelpers {
    /** A future that completes with [future] but whose cancellation doesn't reach it. */
    fun protect(future: CancellableFuture): CancellableFuture = Futures.nonCancellationPropagating(future)

    fun transform(future: CancellableFuture, function: Function<Any?, Any?>, executor: Executor): CancellableFuture =
        Futures.transform(future, function, executor)

    /** The list of all results, failing as soon as one of [futures] fails. */
    @Suppress("UNCHECKED_CAST")
    fun combine(futures: List<*>): CancellableFuture =
        Futures.allAsList(futures as List<CancellableFuture>) as CancellableFuture
}

/** An already completed future. */
object ImmediateResult {
    @JvmField
    val EMPTY: CancellableFuture = Futures.immediateFuture(null)
}
