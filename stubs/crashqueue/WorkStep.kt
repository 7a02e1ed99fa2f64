package crashqueue

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import crashes.CrashTask

/** Stand-in for Crashlytics' queued crash step: writes the crash after the work before it. */
class WorkStep(private val crash: CrashTask, private val kind: Int) : Continuation<Any?, Any?> {
    override fun then(previous: Task<Any?>): Any? {
        crash.write()
        return null
    }
}
