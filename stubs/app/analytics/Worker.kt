package app.analytics

// Stand-in for Firebase measurement's worker (obfuscated): one thread that runs the
// measurement's tasks in order.

import java.util.concurrent.Executors

class Worker {
    @Volatile private var thread: Thread? = null
    private val executor = Executors.newSingleThreadExecutor { task -> Thread(task, "Measurement Worker").also { thread = it } }

    fun post(task: Runnable) {
        executor.execute(task)
    }

    fun checkOnWorkerThread() = checkOnThread()

    fun checkOnThread() {
        if (Thread.currentThread() !== thread) throw IllegalStateException("Call expected from worker thread")
    }
}
