/*
 * Exposes ArchTaskExecutor's IO and main-thread executors. Each getter reads them anew, so a
 * replaced delegate is seen.
 */
package executors

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.concurrent.Executor

/** androidx.arch's ArchTaskExecutor executors. */
object ArchExecutors {
    val ioExecutor: Executor get() = ArchTaskExecutor.getIOThreadExecutor()
    val mainExecutor: Executor get() = ArchTaskExecutor.getMainThreadExecutor()
}
