/*
 * Lazily creates a single-thread background executor, with threads from LabeledThreadFactory
 * labeled SharedBackground, and returns that same instance on every call.
 */
package executors

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The shared background executor (media3's BackgroundExecutor). */
object SharedExecutors {
    private val background: ExecutorService by lazy { Executors.newSingleThreadExecutor(threads.LabeledThreadFactory("SharedBackground")) }

    fun background(): ExecutorService = background
}
