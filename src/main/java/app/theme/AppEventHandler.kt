/*
 * One handler class implements many callback interfaces, and each instance plays a single role
 * picked by the integer mode and the object kept in target. Every method casts target to the type
 * its role needs, so a caller must pair each mode and target with the methods that expect them, or
 * the cast throws. The roles shown are: a thread-context string map over a ContextMapHolder; crash
 * handling, which queues a CrashTask on the controller's worker and waits for it; the settings
 * continuation that collects and sends reports; breadcrumb registration and analytics event
 * serialization; filling the license screens; building transport objects; attaching completers; a
 * contacts paged list; zooming; and text selection.
 */
package app.theme

import analytics.AnalyticsConnectorImpl
import analyticsevents.EventLogger
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.util.Log
import android.view.View
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.M_2
import breadcrumbs.EventReceiverRegistrar
import breadcrumbs.EventSink
import bundles.ComponentPair
import com.google.android.gms.oss.licenses.OssLicensesActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import completers.Completer
import completers.CompleterResolver
import components.ComponentSet
import contacts.ContactsDataSourceFactory
import contactselection.SelectedContacts
import contextstore.ContextHolder
import crashes.BreadcrumbReceiver
import crashes.CrashController
import crashes.CrashTask
import crashes.LogEntryWriter
import crashes.TaskWaiter
import crashqueue.WorkStep
import errors.ErrorHandler
import executors.ArchExecutors
import functions.ValueMapper
import futures.AsyncTransform
import futures.FutureChain
import futures.FutureFactory
import futures.ListFuture
import haptics.FeedbackTarget
import holders.ValueHolder
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.StringFormat
import lambdas.CallbackAdapter
import layout.LayoutSnapshot
import legacy.LegacyHelper
import listenable.ListenableResult
import logcontext.ContextMapAdapter
import logstate.ContextMapHolder
import mapping.Mapper
import modern.ApiPHelper
import org.json.JSONException
import org.json.JSONObject
import packing.TextRanges
import paging.PagedConfigBuilder
import paging.PagedListLiveData
import paging.PagingSourceFactory
import preconditions.Checks
import providerrefs.ComponentRef
import providers.InstanceFactory
import runnables.TaggedRunnable
import schedulers.Scheduler
import selection.SelectionController
import settings.AppSettings
import settings.SettingsProvider
import support.ResourceLoader
import support.StartupTask
import support.TimeProvider
import tasks.OnCompleteCallback
import tasks.OnSuccessCallback
import tasks.SimpleTask
import tasks.TaskCompletionHolder
import tasks.TaskContinuation
import tasks.TaskResult
import textselection.HandleState
import transportcontext.ContextSpec
import transportruntime.SchedulerComponent
import transportruntime.TransportFactoryImpl
import transportruntime.TransportRuntimeImpl
import zoom.ZoomableImage
import com.quaranix.messenger.android.R

// The mode decides which of the implemented roles this instance plays and what the target holds.
class AppEventHandler : OnCompleteCallback, ContextMapAdapter, EventReceiverRegistrar, EventLogger, EventSink,
    InstanceFactory, CompleterResolver, AsyncTransform, ValueMapper, OnSuccessCallback, TaskContinuation {

    /**
     * Only create, attachCompleter, then and onComplete branch on this. All other methods rely
     * only on the runtime type of target.
     */
    @JvmField
    val mode: Int

    /**
     * Mutable because register overwrites it with the breadcrumb receiver, which onEvent reads
     * back later.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?, mode: Int) {
        // Used when the caller builds the target itself, so its type must match what the methods
        // used for this mode cast to.
        this.mode = mode
        this.target = target
    }

    constructor(format: StringFormat) {
        mode = 24
        target = format
    }

    constructor(context: Context) {
        mode = 26
        target = ContextHolder(context, 0.toShort())
    }

    constructor(mode: Int) {
        this.mode = mode
        // Modes 3, 4, 8, 15, 19 and 29 get their own fresh target. Every other mode gets a new
        // ContextMapHolder, which is the target that get, put, remove, clear, getCopyOfContextMap
        // and setContextMap expect.
        when (mode) {
            3 -> target = ConcurrentHashMap<Any, Any>()
            4 -> target = AtomicInteger(0)
            8 -> target = null
            15 -> target = null
            19 -> target = com.google.android.gms.tasks.TaskCompletionSource<Any?>().task
            // The helper depends on the running API level: 28 and above gets ApiPHelper, older
            // levels get LegacyHelper, and both are built with 7.
            29 -> target = if (Build.VERSION.SDK_INT >= 28) ApiPHelper(7) else LegacyHelper(7)
            else -> {
                ThreadLocal<Any?>()
                target = ContextMapHolder()
            }
        }
    }

    constructor(errorHandler: ErrorHandler, mainThreadScheduler: Scheduler, backgroundScheduler: Scheduler) {
        mode = 16
        // Mode 16 holds the data source factory that buildContactsPagedList configures and wraps.
        target = ContactsDataSourceFactory(errorHandler, mainThreadScheduler, backgroundScheduler)
    }

    constructor(task: CrashTask, name: String?) {
        mode = 22
        // Mode 22 keeps the crash task so that then can reach its controller.
        target = task
    }

    /**
     * The input must be a String or null, or the cast throws. The result comes from the holder's
     * current value, not from the input.
     */
    override fun map(value: Any?): Any? {
        value as String?
        return (target as ValueHolder).current()
    }

    override fun apply(input: Any?): ListenableResult {
        // The mapper runs synchronously on the calling thread, and its result is wrapped in an
        // already-completed future. An exception from the mapper is thrown to the caller before
        // any future exists.
        return FutureFactory.immediate((target as Mapper).apply(input))
    }

    override fun create(): Any {
        // Mode 10 expects a two-slot pair (context spec, time provider) and builds the transport
        // factory. Every other mode expects a seven-slot set and builds the runtime, so the slots
        // must hold exactly the types cast below, in that order.
        when (mode) {
            10 -> {
                val pair = target as ComponentPair
                return TransportFactoryImpl(pair.first as ContextSpec, pair.second as TimeProvider)
            }
            else -> {
                val set = target as ComponentSet
                return TransportRuntimeImpl(
                    set.first as ComponentRef, set.second as ComponentRef, set.third as ComponentRef,
                    set.fourth as ComponentRef, set.fifth as SchedulerComponent, set.sixth as SchedulerComponent,
                    set.seventh as TimeProvider
                )
            }
        }
    }

    override fun attachCompleter(completer: Completer): Any? {
        when (mode) {
            12 -> {
                val chain = target as FutureChain
                // The check gets true only while no completer is attached, so a second attach on
                // the same chain fails here and the first completer is kept.
                Checks.checkState("The result can only set once!", chain.completer == null)
                chain.completer = completer
                return "FutureChain[$chain]"
            }
            else -> {
                val future = target as ListFuture
                // This is the same once-only rule as the chain branch, applied to the list future.
                Checks.checkState("The result can only set once!", future.completer == null)
                future.completer = completer
                return "ListFuture[$this]"
            }
        }
    }

    override fun register(receiver: BreadcrumbReceiver?) {
        // This replaces whatever target held before. If it is given null, later onEvent calls drop
        // their events.
        target = receiver
        // The message is written only when debug level (3) is enabled for the crash log tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun clear() {
        // This handles the current thread-context map of the holder.
        val holder = target as ContextMapHolder
        val map = holder.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            holder.remove()
        }
    }

    fun buildContactsPagedList(selectedContacts: SelectedContacts): M_2 {
        // The factory is the shared target, so a later call replaces the selection stored here for
        // that same factory.
        val factory = target as ContactsDataSourceFactory
        factory.selectedContacts = selectedContacts
        val builder = PagedConfigBuilder()
        builder.setPageSize(80)
        builder.enablePlaceholders = true
        val config = builder.build()
        // The paged list's coroutines run in GlobalScope, not in a scope owned by a screen.
        val scope = GlobalScope
        val ioExecutor = ArchExecutors.ioExecutor
        // Loading uses a dispatcher backed by the IO executor. A second dispatcher is built from
        // the main executor, and both are passed to the live data below, the main one first.
        val dispatcher = ioExecutor.asCoroutineDispatcher()
        // The adapter binds the factory to the IO dispatcher before PagingSourceFactory wraps it.
        val sourceFactory = CallbackAdapter(12, dispatcher, factory)
        val pagingSourceFactory = PagingSourceFactory(dispatcher, sourceFactory)
        val mainExecutor = ArchExecutors.mainExecutor
        val mainDispatcher = mainExecutor.asCoroutineDispatcher()
        return PagedListLiveData(scope, config, null, pagingSourceFactory, mainDispatcher, dispatcher)
    }

    fun doNothing() {}

    fun zoomBy(scale: Float, focusX: Float, focusY: Float) {
        val image = target as ZoomableImage
        // Returns early only when the image is already at or above maxScale and the factor would
        // not shrink it. For example, with max 3 and current 3, a factor of 1.2 is ignored but 0.8
        // is applied. At 2.5, 1.2 is applied.
        if (!(image.getScale() < image.maxScale) && !(scale < 1.0f)) {
            return
        }
        // Scales around the focus point, then applyMatrix pushes the updated matrix back to the
        // image.
        image.scaleMatrix.postScale(scale, scale, focusX, focusY)
        image.applyMatrix()
    }

    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, ex: Throwable) {
        val controller = target as CrashController
        // The controller's lock is held for the whole handling, including the wait below, so
        // concurrent uncaught exceptions are handled one after another.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + ex + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val worker = controller.workers.worker
            val crashTask = CrashTask(controller, currentTimeMillis, ex, thread, settingsProvider)
            // Under the worker lock the crash step is chained after the current tail on the
            // worker's executor, and tail then moves to it. This keeps queued work in submission
            // order.
            val task = synchronized(worker.lock) {
                val next = worker.tail.continueWith(worker.executor, WorkStep(crashTask, 0))
                worker.tail = next
                next
            }
            try {
                // Blocks the crashing thread until the crash step finishes. A timeout is logged as
                // a settings timeout and any other exception is logged as well. Neither is
                // rethrown, so the handler always returns.
                TaskWaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Returns null when the holder has no map or the key is null. A stored value that is not a
     * String would fail the cast.
     */
    override fun get(key: String?): String? {
        val map = (target as ContextMapHolder).get() as Map<*, *>?
        if (map != null && key != null) {
            return map[key] as String?
        }
        return null
    }

    override fun getCopyOfContextMap(): Map<*, *>? {
        val map = (target as ContextMapHolder).get() as Map<*, *>?
        if (map != null) {
            // A new HashMap is returned, so changing the copy leaves the held map untouched.
            return HashMap<Any?, Any?>(map)
        }
        return null
    }

    /**
     * Continuation that receives the fetched settings, or null. Mode 22 runs at crash time and
     * every other mode runs at startup.
     */
    override fun then(result: Any?): SimpleTask {
        when (mode) {
            22 -> {
                val settings = result as AppSettings?
                val controller = (target as CrashTask).controller
                val task: SimpleTask
                // With null settings nothing is collected or sent. The warning is logged and
                // b_2.s(null) is returned.
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.",
                        null
                    )
                    task = b_2.s(null)
                } else {
                    // Both report tasks are started while the list is built, and b_2.G receives
                    // the two of them together.
                    task = b_2.G(
                        Arrays.asList<TaskResult>(
                            CrashController.collectReports(controller),
                            controller.reportManager.sendReports(null, controller.workers.worker)
                        )
                    )
                }
                return task
            }
            else -> {
                val settings = result as AppSettings?
                val startup = target as StartupTask
                val task: SimpleTask
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings at app startup. Cannot send cached reports", null
                    )
                    task = b_2.s(null)
                } else {
                    // At startup, collection and sending are started but their tasks are not kept
                    // or waited on.
                    val controller = startup.controller as CrashController
                    CrashController.collectReports(controller)
                    controller.reportManager.sendReports(null, controller.workers.worker)
                    // This line runs only when settings are non-null, so unsentDecision is left
                    // unset if settings are missing.
                    controller.unsentDecision.trySetResult(null)
                    task = b_2.s(null)
                }
                return task
            }
        }
    }

    fun setSelectionState(selectionState: LayoutSnapshot, boundsAnimationSelection: Long, scroll: Boolean, hapticState: FeedbackTarget) {
        // updateSelection runs with both boolean flags set to false. A collapsed result range puts
        // the handles in Cursor state, and any other range puts them in Selection state.
        val controller = target as SelectionController
        controller.setHandleState(
            if (TextRanges.isCollapsed(
                    SelectionController.updateSelection(
                        controller, selectionState, boundsAnimationSelection, scroll, false, hapticState, false
                    )
                )
            ) HandleState.Cursor else HandleState.Selection
        )
    }

    override fun onEvent(name: String?, parameters: Bundle) {
        // Without a receiver from register, the event is dropped silently.
        val receiver = target as BreadcrumbReceiver?
        if (receiver != null) {
            try {
                // The serialized JSON gets a fixed prefix before it becomes a breadcrumb.
                val serializedEvent = "\$A\$:" + formatAnalyticsEvent(name, parameters)
                val logger = receiver.logger
                // The timestamp is measured from the logger's start time, not from the epoch.
                val timestamp = System.currentTimeMillis() - logger.startTime
                // The entry is written on the logger's worker, so onEvent does not wait for it to
                // be stored.
                logger.workers.worker.submit(LogEntryWriter(logger, timestamp, serializedEvent, 0))
                return
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
                return
            }
        }
    }

    /**
     * Mode 0 fills the license text screen and every other mode fills the license list screen.
     * Both do nothing once the activity is destroyed or finishing, since the task may complete
     * after it has gone.
     */
    override fun onComplete(task: TaskResult) {
        when (mode) {
            0 -> {
                val activity = target as OssLicensesActivity
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val pending = activity.K0
                    val packageName = activity.packageName
                    // Resources come from the package named by K0's result when it has one, or
                    // else from the activity's own package. Every layout and id below is then
                    // looked up by name in those loaded resources.
                    activity.M0 = ResourceLoader.load(activity, if (pending.hasResult()) activity.K0.result() as String else packageName)
                    val layoutInflater = activity.layoutInflater
                    val licenseResources = activity.M0
                    val resources = licenseResources.i as Resources
                    // The layout is inflated from the loaded package's XML through getIdentifier,
                    // not from this app's R.
                    activity.setContentView(
                        layoutInflater.inflate(
                            resources.getXml(
                                resources.getIdentifier(
                                    "libraries_social_licenses_license_activity",
                                    "layout", licenseResources.D as String
                                )
                            ), null, false
                        )
                    )
                    val insetsResources = activity.M0
                    // Inset handling goes to the text view, found by name in the loaded resources.
                    EdgeToEdge.applyInsetsToView(
                        activity,
                        (insetsResources.i as Resources).getIdentifier("license_activity_textview", "id", insetsResources.D as String)
                    )
                    val scrollResources = activity.M0
                    activity.G0 = activity.findViewById<View>(
                        (scrollResources.i as Resources)
                            .getIdentifier("license_activity_scrollview", "id", scrollResources.D as String)
                    ) as ScrollView?
                    val textResources = activity.M0
                    activity.H0 = activity.findViewById<View>(
                        (textResources.i as Resources)
                            .getIdentifier("license_activity_textview", "id", textResources.D as String)
                    ) as TextView?
                    if (activity.J0.hasResult()) {
                        activity.F0 = activity.J0.result() as String
                    }
                    val license = activity.F0
                    if (license == null || license.isEmpty()) {
                        val entry = activity.E0
                        activity.F0 = b_2.K(activity, "third_party_licenses", entry.offset, entry.length)
                    }
                    // Only null falls back to the error string, so an empty read is shown as empty
                    // text.
                    if (activity.F0 == null) {
                        activity.F0 = activity.getString(R.string.license_content_error)
                    }
                    val text = activity.F0
                    activity.H0.setText(text)
                    // Only when I0 is non-zero is a runnable posted to the scroll view, holding
                    // this handler with tag 6. It runs after the content set above.
                    if (activity.I0 != 0) {
                        val scrollTask = TaggedRunnable(this, 6)
                        activity.G0.post(scrollTask)
                    }
                }
                return
            }
            else -> {
                val activity = target as OssLicensesMenuActivity
                val packageName = activity.packageName
                if (!activity.isDestroyed && !activity.isFinishing) {
                    // Here the completed task passed in, not a stored one, supplies the package
                    // name.
                    val licenseResources = ResourceLoader.load(activity, if (task.hasResult()) task.result() as String else packageName)
                    activity.H0 = licenseResources
                    val layoutInflater = activity.layoutInflater
                    val resources = licenseResources.i as Resources
                    activity.setContentView(
                        layoutInflater.inflate(
                            resources.getXml(
                                resources.getIdentifier(
                                    "libraries_social_licenses_license_menu_activity",
                                    "layout", licenseResources.D as String
                                )
                            ), null, false
                        )
                    )
                    val insetsResources = activity.H0
                    EdgeToEdge.applyInsetsToView(
                        activity,
                        (insetsResources.i as Resources).getIdentifier("license_list", "id", insetsResources.D as String)
                    )
                    val listResources = activity.H0
                    activity.E0 = activity.findViewById<View>(
                        (listResources.i as Resources)
                            .getIdentifier("license_list", "id", listResources.D as String)
                    ) as ListView?
                    val adapter = LicenseListAdapter(activity, activity)
                    activity.F0 = adapter
                    activity.E0.setAdapter(adapter)
                    // Item clicks go through a listener that holds this handler with tag 0.
                    val clickListener = LicenseItemClickListener(this, 0)
                    activity.E0.setOnItemClickListener(clickListener)
                }
                return
            }
        }
    }

    /**
     * The result must be null or Void. Target is another handler whose own target must be a
     * TaskCompletionHolder, and that holder's task is completed whatever the result.
     */
    override fun onSuccess(result: Any?) {
        result as Void?
        ((target as AppEventHandler).target as TaskCompletionHolder).task.complete()
    }

    /**
     * The map is created on the first put and stored in the holder. For example, put("a", "1")
     * with no map yields {a=1}, and a later put("a", "2") overwrites it.
     */
    override fun put(key: String?, value: String?) {
        val holder = target as ContextMapHolder
        var map = holder.get() as MutableMap<Any?, Any?>?
        if (map == null) {
            map = HashMap()
            holder.set(map)
        }
        map[key] = value
    }

    /**
     * With no map set, removal is a no-op.
     */
    override fun remove(key: String?) {
        val map = (target as ContextMapHolder).get() as MutableMap<*, *>?
        if (map != null) {
            map.remove(key)
        }
    }

    override fun setContextMap(map: Map<*, *>) {
        // A copy is stored, so later changes to the caller's map do not reach the holder.
        val copy = HashMap<Any?, Any?>(map)
        (target as ContextMapHolder).set(copy)
    }

    /**
     * Forwards the parameters to analytics under fixed origin and event name strings.
     */
    override fun logEvent(parameters: Bundle) {
        (target as AnalyticsConnectorImpl).logEvent("clx", "_ae", parameters)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun formatAnalyticsEvent(name: String?, parameters: Bundle): String {
            // For example, name "purchase" with one parameter value=5 yields
            // {"name":"purchase","parameters":{"value":5}}. A null name leaves out the "name" key.
            val event = JSONObject()
            val eventParameters = JSONObject()
            for (key in parameters.keySet()) {
                eventParameters.put(key, parameters.get(key))
            }
            event.put("name", name)
            event.put("parameters", eventParameters)
            return event.toString()
        }
    }
}
