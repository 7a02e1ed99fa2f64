/*
 * Wraps WorkManager's listen extension in one static call, so Java-style callers holding a
 * tracker, spec and dispatcher get back the Job that does the watching.
 */
package app.work.constraints

import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.listen
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/** WorkManager's listen: watches a spec's constraints on [dispatcher], telling [listener] each change. */
object ConstraintWatcher {
    /**
     * The watch is the coroutine that listen launches, so cancelling this Job ends it.
     */
    @JvmStatic
    fun watch(tracker: WorkConstraintsTracker, spec: WorkSpec, dispatcher: CoroutineDispatcher, listener: OnConstraintsStateChangedListener): Job =
        tracker.listen(spec, dispatcher, listener)
}
