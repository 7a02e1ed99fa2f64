package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

/** gms Task, its listeners and continuation under the names the merged classes use. */
typealias TaskResult = Task<Any?>
typealias SimpleTask = Task<Any?>
typealias OnCompleteCallback = OnCompleteListener<Any?>
typealias OnSuccessCallback = OnSuccessListener<Any?>
typealias TaskContinuation = SuccessContinuation<Any?, Any?>

/** Holds a task that completes when complete() is called. */
class TaskCompletionHolder {
    private val source = com.google.android.gms.tasks.TaskCompletionSource<Any?>()
    val task = Completion()

    inner class Completion {
        val result: Task<Any?> get() = source.task

        fun complete() {
            source.trySetResult(null)
        }
    }
}
