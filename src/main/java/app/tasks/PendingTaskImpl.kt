/*
 * Holds a task's single outcome and hands it to its listeners. setResult, setError and cancel all
 * go through finish, which records the outcome under the lock once and then flushes; listeners
 * added earlier wait in the queue, and ones added later are flushed at once. Readers of the
 * outcome take the same lock.
 */
package app.tasks

import com.google.android.gms.tasks.RuntimeExecutionException
import java.util.ArrayDeque
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * A [PendingTask] finished by [setResult], [setError] or [cancel] (Play services' task, whose
 * class is package-private); [listeners] wait until [flushIfComplete] hands them the outcome.
 */
class PendingTaskImpl : PendingTask {
    /**
     * drain copies and empties the queue under one lock, so each entry is delivered once even when
     * two threads flush together.
     */
    class ListenerQueue {
        private val entries = ArrayDeque<TaskListenerEntry>()

        fun enqueue(entry: TaskListenerEntry) = synchronized(entries) { entries.add(entry) }

        fun drain(): List<TaskListenerEntry> = synchronized(entries) { ArrayList(entries).also { entries.clear() } }
    }

    @JvmField val listeners = ListenerQueue()
    private val lock = Any()
    private var complete = false
    var isCanceled = false
        private set
    private var result: Any? = null
    private var error: Exception? = null

    val isSuccessful: Boolean get() = synchronized(lock) { complete && !isCanceled && error == null }

    fun setResult(value: Any?) = finish { result = value }

    fun setError(e: Exception) = finish { error = e }

    fun cancel() = finish { isCanceled = true }

    private fun finish(outcome: () -> Unit) {
        synchronized(lock) {
            // A second finish throws IllegalStateException and leaves the first outcome in place;
            // flushing happens outside the lock, so no listener runs while it is held.
            check(!complete) { "Task is already complete" }
            outcome()
            complete = true
        }
        flushIfComplete()
    }

    /** Hands the outcome to every waiting listener once the task is finished. */
    fun flushIfComplete() {
        if (!synchronized(lock) { complete }) return
        for (entry in listeners.drain()) entry.deliver(this)
    }

    override fun addSuccessListener(executor: Executor, listener: Any): PendingTask {
        listeners.enqueue(TaskListenerEntry(executor, listener, Any(), TaskListenerEntry.SUCCESS))
        flushIfComplete()
        return this
    }

    override fun addFailureListener(executor: Executor, listener: Any): PendingTask {
        listeners.enqueue(TaskListenerEntry(executor, listener, Any(), TaskListenerEntry.FAILURE))
        flushIfComplete()
        return this
    }

    override fun getError(): Exception? = synchronized(lock) { error }

    /**
     * Cancellation is checked before the error, and an error is rethrown wrapped in
     * RuntimeExecutionException.
     */
    override fun getOutcome(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        if (isCanceled) throw CancellationException("Task is already canceled.")
        error?.let { throw RuntimeExecutionException(it) }
        result
    }
}
