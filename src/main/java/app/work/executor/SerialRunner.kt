package app.work.executor

import app.core.events.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs its tasks one after another on [executor] (WorkManager's SerialExecutorImpl, whose members
 * are package-private): each task, once run, has [scheduleNext] hand on the next (TaskRunnable
 * kind 23).
 */
class SerialRunner(private val executor: Executor) : Executor {
    @JvmField val lock = Any()
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.add(TaskRunnable(23, this, command))
            if (active == null) scheduleNext()
        }
    }

    /** Hands the next waiting task to the executor; call under [lock]. */
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
