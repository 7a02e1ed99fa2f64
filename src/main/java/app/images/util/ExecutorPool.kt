package app.images.util

import java.util.concurrent.Executor

/** Glide's Executors: the executor that runs a task on the calling thread. */
object ExecutorPool {
    @JvmField val directExecutor: Executor = com.bumptech.glide.util.Executors.directExecutor()
}
