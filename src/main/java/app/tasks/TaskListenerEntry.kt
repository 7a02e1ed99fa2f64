package app.tasks

import java.util.concurrent.Executor

/**
 * One listener of a [PendingTaskImpl], told on [executor] of the outcome its [mode] waits for
 * (made with two arguments: a cancellation). [subject] is its lock, or the [SuccessStep] whose
 * next task's outcome this entry passes to [listener] (a [PendingTaskImpl]).
 */
class TaskListenerEntry(
    val executor: Executor,
    val listener: Any?,
    val subject: Any = Any(),
    private val mode: Int = CANCEL,
) {
    fun onSuccess(value: Any?) {
        (listener as? PendingTaskImpl)?.setResult(value)
    }

    fun onFailure(error: Exception) {
        (listener as? PendingTaskImpl)?.setError(error)
    }

    fun onCanceled() {
        (listener as? PendingTaskImpl)?.cancel()
    }

    fun deliver(task: PendingTaskImpl) = executor.execute {
        val target = listener
        when {
            mode == SUCCESS && task.isSuccessful -> when (target) {
                is ContinuationTaskListener -> target.onSuccess(task.getOutcome())
                is TaskListenerEntry -> target.onSuccess(task.getOutcome())
            }
            mode == FAILURE && !task.isSuccessful && !task.isCanceled -> {
                val error = task.getError()!!
                when (target) {
                    is ContinuationTaskListener -> target.onFailure(error)
                    is TaskListenerEntry -> target.onFailure(error)
                    is FailureCallback -> target.onFailure(error)
                }
            }
            mode == CANCEL && task.isCanceled -> when (target) {
                is ContinuationTaskListener -> target.onCanceled()
                is TaskListenerEntry -> target.onCanceled()
            }
        }
    }

    companion object {
        const val SUCCESS = 0
        const val FAILURE = 1
        const val CANCEL = 2
    }
}
