package app.ipc

import android.os.Bundle
import com.google.android.gms.tasks.TaskCompletionSource

/** One call sent to Play services' messenger ([requestId]), whose answer finishes [result]. */
class IpcRequest(@JvmField val requestId: Int, @JvmField val result: TaskCompletionSource<Bundle> = TaskCompletionSource()) {
    fun fail(error: RequestFailure) {
        result.trySetException(error)
    }
}
