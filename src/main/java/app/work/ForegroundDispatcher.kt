package app.work

import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/**
 * Keeps foreground work running while its constraints hold (WorkManager's
 * SystemForegroundDispatcher, whose fields are private): the specs it watches and their watch jobs
 * under [lock]; work whose constraints stop holding is stopped.
 */
class ForegroundDispatcher(
    @JvmField val workManager: WorkManagerImpl,
    @JvmField val constraintsTracker: WorkConstraintsTracker,
) : OnConstraintsStateChangedListener {
    /** The work manager's task executor, with the dispatcher its coroutines run on. */
    class Executor(private val executor: TaskExecutor) {
        val dispatcher: CoroutineDispatcher get() = executor.taskCoroutineDispatcher
    }

    @JvmField val lock = Any()
    @JvmField val taskExecutor = Executor(workManager.workTaskExecutor)
    @JvmField val trackedSpecs = HashMap<WorkGenerationalId, WorkSpec>()
    @JvmField val trackedJobs = HashMap<WorkGenerationalId, Job>()

    override fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState) {
        if (state is ConstraintsState.ConstraintsNotMet) workManager.stopForegroundWork(workSpec.generationalId(), state.reason)
    }
}
