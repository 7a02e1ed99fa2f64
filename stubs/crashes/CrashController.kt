package crashes

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import crashqueue.WorkStep
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import settings.SettingsProvider

/** Stand-in for Crashlytics' crash controller (Crashlytics is not served): its work queue, report sender and the decision on unsent reports. */
class CrashController {
    val workers = Workers()
    val reportManager = ReportManager()
    val unsentDecision = TaskCompletionSource<Any?>()
    val reports = ArrayList<String>()

    /** Stand-in for Crashlytics' workers: the common worker. */
    class Workers {
        val worker = Worker()
    }

    /** Stand-in for Crashlytics' worker: a serial queue of tasks; [tail] is the last one queued. */
    class Worker {
        val lock = Any()
        val executor: Executor = Executors.newSingleThreadExecutor()
        var tail: Task<Any?> = Tasks.forResult(null)

        fun submit(work: Runnable): Task<Any?> = synchronized(lock) {
            tail = tail.continueWith(executor, Continuation<Any?, Any?> { work.run(); null })
            tail
        }
    }

    /** Stand-in for Crashlytics' report manager: sends the collected reports (here it drops them as sent). */
    inner class ReportManager {
        fun sendReports(settings: Any?, worker: Worker): Task<Any?> = worker.submit(Runnable { synchronized(reports) { reports.clear() } })
    }

    companion object {
        @JvmStatic
        fun collectReports(controller: CrashController): Task<Any?> = Tasks.forResult(controller.reports.size)
    }
}

/** Stand-in for Crashlytics' crash write: records the crash in its controller's reports. */
class CrashTask(
    val controller: CrashController,
    val time: Long,
    val error: Throwable,
    val thread: Thread,
    val settingsProvider: SettingsProvider,
) {
    fun write() {
        synchronized(controller.reports) { controller.reports.add("$time ${thread.name}: $error") }
    }
}

/** Stand-in for Crashlytics' Utils.awaitEvenIfOnMainThread. */
object TaskWaiter {
    @Throws(TimeoutException::class)
    fun await(task: Task<*>): Any? = Tasks.await(task, 4, TimeUnit.SECONDS)
}

/** Stand-in for Crashlytics' breadcrumb receiver: the log it writes breadcrumbs to. */
class BreadcrumbReceiver(val logger: LogEntries)

/** Stand-in for Crashlytics' user log: entries stamped from [startTime]. */
class LogEntries(val startTime: Long, val workers: CrashController.Workers) {
    val entries = ArrayList<String>()
}

/** Stand-in for Crashlytics' log write: one entry at its time. */
class LogEntryWriter(private val logger: LogEntries, private val timestamp: Long, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        synchronized(logger.entries) { logger.entries.add("$timestamp $message") }
    }
}
