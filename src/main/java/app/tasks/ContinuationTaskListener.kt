package app.tasks

/**
 * Makes [resultTask] finish as the task [continuation] makes from a finished task (Play services'
 * continueWithTask listener).
 */
class ContinuationTaskListener(@JvmField val continuation: TaskContinuation, @JvmField val resultTask: PendingTaskImpl) {
    /** Makes the next task from a finished one. */
    fun interface TaskContinuation {
        fun then(task: PendingTask): Any?
    }

    fun onSuccess(value: Any?) = resultTask.setResult(value)

    fun onFailure(error: Exception) = resultTask.setError(error)

    fun onCanceled() = resultTask.cancel()
}
