package lb

// Stand-in for firebase-messaging's WakeLockHolder and WithinAppServiceConnection.BindRequest
// (package-private in the served library): completing a wakeful intent, finishing a bind request.

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

/** WakeLockHolder: b completes a wakeful intent (it no longer marks a held wake lock). */
object y_2 {
    private const val EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent"

    @JvmStatic
    fun b(intent: Intent) {
        intent.removeExtra(EXTRA_WAKEFUL_INTENT)
    }
}

/** BindRequest: the [intent] handed to the service and its completion [b]. */
class A_2(@JvmField val intent: Intent) {
    @JvmField
    val b = Completion()

    /** A task completion: c finishes the request's task. */
    class Completion {
        val source = TaskCompletionSource<Void?>()

        fun c(result: Void?) {
            source.trySetResult(result)
        }
    }
}
