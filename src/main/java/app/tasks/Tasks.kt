package app.tasks

import java.util.concurrent.Executor

/** Told a task's error (Play services' OnFailureListener). */
fun interface FailureCallback {
    fun onFailure(error: Exception?)
}

/** Makes the next task from a finished one's value (Play services' SuccessContinuation). */
fun interface SuccessStep {
    fun then(outcome: Any?): PendingTaskImpl
}

/** Where task listeners run (Play services' TaskExecutors). */
object TaskDispatchers {
    @JvmField val DIRECT = Executor { it.run() }
}

/** A task that finishes once with a value, an error or a cancellation (Play services' Task). */
interface PendingTask {
    fun addSuccessListener(executor: Executor, listener: Any): PendingTask

    fun addFailureListener(executor: Executor, listener: Any): PendingTask

    fun getError(): Exception?

    fun getOutcome(): Any?
}
