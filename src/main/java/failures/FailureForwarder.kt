package failures

import callbacks.CompletionCallback
import com.google.android.gms.tasks.OnFailureListener

/** A task's failure listener that tells the callback why. */
class FailureForwarder(private val kind: Int, private val callback: CompletionCallback) : OnFailureListener {
    override fun onFailure(e: Exception) {
        callback.onComplete(null, e)
    }
}
