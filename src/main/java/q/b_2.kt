package q

import executors.ArchExecutors
import java.util.concurrent.Executor

/** androidx.arch's ArchTaskExecutor under its shrunk name: [g] the IO executor, [f] the main thread's. */
object b_2 {
    val g: Executor get() = ArchExecutors.ioExecutor
    val f: Executor get() = ArchExecutors.mainExecutor
}
