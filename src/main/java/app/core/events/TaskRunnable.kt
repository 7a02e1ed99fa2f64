/*
 * Packs many unrelated deferred jobs into one Runnable. The integer kind picks which branch run()
 * executes, and payload and target hold that branch's two arguments, cast to the types the branch
 * expects. Callers build it, directly or through a secondary constructor that fixes the kind or
 * swaps argument order, and hand it to an executor. run() then casts, acts and returns, so a kind
 * paired with the wrong argument types fails only at run time with a ClassCastException. Any
 * locking is done on monitors owned by the target or payload objects, not by this class.
 */
package app.core.events

import android.app.Application
import android.content.ComponentName
import android.media.session.MediaSession
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Messenger
import android.os.RemoteException
import android.os.StrictMode
import android.service.media.MediaBrowserService
import android.util.Log
import app.analytics.AppManager
import app.analytics.ConditionalProperty
import app.analytics.EventSink
import app.analytics.MeasurementApp
import app.analytics.MeasurementServiceClient
import app.analytics.MeasurementServiceConnection
import app.analytics.ReferrerServiceConnection
import app.analytics.ScreenInfo
import app.analytics.ServiceContext
import app.analytics.UserAttribute
import app.completion.FutureValues
import app.concurrent.ChainedFuture
import app.concurrent.FutureUtils
import app.concurrent.IndexedRef
import app.connection.ConnectionStatus
import app.connection.client.RemoteClient
import app.functions.StateListener
import app.futures.FailureAccess
import com.google.common.util.concurrent.internal.InternalFutures
import app.holder.ComponentHolder
import app.images.ImageRequest
import app.images.engine.CallbackEntry
import app.images.engine.CallbackFailure
import app.images.engine.LoadJob
import app.images.executor.GuardedRunnable
import app.images.util.ExecutorPool
import app.input.InputRelay
import app.input.editor.EditorState
import app.ipc.IpcRequest
import app.ipc.MessengerConnection
import app.launchpad.LaunchpadSource
import app.lifecycle.ActivityTracker
import app.mapping.TypeInfoMapper
import app.media.BrowserService
import app.media.BrowserServiceImpl
import app.media.CompatToken
import app.media.DeathRecipientEntry
import app.media.browser.BrowserSessionState
import app.messaging.LinkedEntry
import app.messaging.SpecIds
import app.signin.SignInFlow
import app.signin.response.SignInReply
import app.state.StateBroadcaster
import app.state.StateSnapshot
import app.streams.ErrorObserver
import app.tasks.ContinuationTaskListener
import app.tasks.FailureCallback
import app.tasks.PendingTask
import app.tasks.PendingTaskImpl
import app.tasks.SuccessStep
import app.tasks.TaskDispatchers
import app.tasks.TaskListenerEntry
import app.transition.TransitionHost
import app.transition.TransitionQueue
import app.transition.TransitionRequest
import app.ui.compat.AccountAccessor
import app.ui.compat.AccountAccessorProxy
import app.ui.compat.BinderStub
import app.ui.compat.Checks
import app.util.ValueConsumer
import app.work.ForegroundDispatcher
import app.work.constraints.ConstraintWatcher
import app.work.executor.SerialRunner
import app.ipc.RequestFailure as zzt
import com.google.android.gms.internal.measurement.K_2
import app.analytics.DynamiteService as AppMeasurementDynamiteService
import com.google.android.gms.tasks.RuntimeExecutionException
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job

/**
 * Runnable whose behaviour is selected by [kind]; [payload] and [target] carry its arguments.
 */
class TaskRunnable(kind: Int, payload: Any?, target: Any?) : Runnable
{
	// Selects the branch in run(); values 0 to 27 have their own branch and any other value falls
	// through to the ValueConsumer branch.
	val kind: Int
	// First argument of the selected branch; its expected type depends on kind, as does that of
	// target.
	val payload: Any?
	val target: Any?

	private fun scheduleJob()
	{
		// Kind 18: looks up the running spec for the work id carried in payload.
		val processor = (target as ForegroundDispatcher).workManager.processor
		val workId = payload as String
		val spec = processor.getRunningWorkSpec(workId)

		// Only specs that exist and have constraints are tracked; otherwise nothing is recorded.
		if (spec != null && spec.hasConstraints())
		{
			// The spec and its watcher job are stored under the dispatcher lock, both keyed by the
			// same spec id, so readers holding that lock see the two maps agree.
			synchronized((target as ForegroundDispatcher).lock) {
				(target as ForegroundDispatcher).trackedSpecs.put(SpecIds.idOf(spec), spec)
				val dispatcher = target as ForegroundDispatcher
				// Starts constraint watching on the dispatcher's task executor, with the
				// dispatcher itself passed as the last argument.
				val job: Job =
					ConstraintWatcher.watch(dispatcher.constraintsTracker, spec, dispatcher.taskExecutor.dispatcher, dispatcher)
				(target as ForegroundDispatcher).trackedJobs.put(SpecIds.idOf(spec), job)
			}
			return
		}
	}

		// Kind 23: runs the target, then always asks the serial runner to schedule its next entry,
		// even when the target throws.
		private fun runAndRelease()
		{
			val runnable = target as Runnable
			try
			{
				runnable.run()
			}
			finally
			{
				// Taking the runner's lock around scheduleNext keeps the hand-off atomic with
				// other users of that lock.
				synchronized((payload as SerialRunner).lock) {
					(payload as SerialRunner).scheduleNext()
				}
			}
		}

		override fun run()
		{
			when (kind)
			{
				0 -> {
					// Kind 0: delivers a finished future's outcome to a success/failure callback.
					val callback = this.target as ResultCallback
					val future = this.payload as ObservableFuture
					// Fast path: a trusted future that already failed reports its cause directly
					if (future is FailureAccess)
					{
						val failure: Throwable? = InternalFutures.tryInternalFastPathGetFailure(future)
						if (failure != null)
						{
							callback.onFailure(failure)
							return
						}
					}
					val value: Any?
					try
					{
						// An ExecutionException is unwrapped to its cause below; any other
						// throwable, including cancellation, is passed to onFailure unchanged.
						value = TypeInfoMapper.getDone(future)
					}
					catch (e: ExecutionException)
					{
						callback.onFailure(e.cause)
						return
					}
					catch (th: Throwable)
					{
						callback.onFailure(th)
						return
					}
					callback.onSuccess(value)
					return
				}
				1 -> {
					// Kind 1: sends the package name in a Bundle over the connection's service
					// binder and logs a null reply or any exception.
					val connection = this.target as ReferrerServiceConnection
					val fetcher = connection.fetcher
					val packageName = connection.packageName
					val service = this.payload as com.google.android.gms.internal.measurement.B_2
					val app = fetcher.app
					val scheduler = app.scheduler
					MeasurementApp.ensureInitialized(scheduler)
					scheduler.checkOnWorkerThread()
					val bundle = Bundle()
					bundle.putString("package_name", packageName)
					try
					{
						val proxy = service as com.google.android.gms.internal.measurement.z_2
						val request = proxy.i()
						com.google.android.gms.internal.measurement.y_2.c(request, bundle)
						val reply = proxy.l(request, 1)
						// The reply parcel is recycled after reading; only a null result is
						// logged, since the value is not used further here.
						val result = com.google.android.gms.internal.measurement.y_2.a(reply, Bundle.CREATOR) as Bundle?
						reply.recycle()
						if (result == null)
						{
							val logger = app.logger
							MeasurementApp.ensureInitialized(logger)
							logger.errors.log("Install Referrer Service returned a null response")
						}
					}
					catch (e2: Exception)
					{
						val logger = app.logger
						MeasurementApp.ensureInitialized(logger)
						logger.errors.logWithValue(e2.message, "Exception occurred while retrieving the Install Referrer")
					}
					val workerScheduler = app.scheduler
					MeasurementApp.ensureInitialized(workerScheduler)
					workerScheduler.checkOnWorkerThread()
					// Every path through this branch ends here, after re-checking the worker
					// thread.
					throw IllegalStateException("Unexpected call on client side")
				}
				2 -> {
					// Kind 2: applies a conditional user property to the app it names.
					val manager = (this.target as ServiceContext).manager
					manager.checkInitialized()
					val property = this.payload as ConditionalProperty
					// A null attribute value means removal; a non-null value means storage. In
					// both cases the property is dropped silently when no app info exists for its
					// appId.
					if (property.attribute.getValue() == null)
					{
						val appId = property.appId
						Checks.checkNotNull(appId)
						val appInfo = manager.findAppInfo(appId)
						if (appInfo != null)
						{
							manager.removeConditionalProperty(property, appInfo)
						}
					}
					else
					{
						val appId = property.appId
						Checks.checkNotNull(appId)
						val appInfo = manager.findAppInfo(appId)
						if (appInfo != null)
						{
							manager.storeConditionalProperty(property, appInfo)
						}
					}
					return
				}
				3 -> {
					// Kind 3: stores the id in target and resets preferences when it replaces a
					// different, non-null stored id.
					val eventSink = this.payload as EventSink
					val value = target as String
					val preferences = (eventSink.delegate as MeasurementApp).getPreferences()
					val stored = preferences.storedId
					// Example: stored "a" and new "b" gives changed = true; stored null or stored
					// "b" gives false, so a first assignment never resets.
					val changed = stored != null && stored != value
					preferences.storedId = value
					if (changed)
					{
						(eventSink.delegate as MeasurementApp).getPreferences().reset()
					}
					return
				}
				4 -> {
					// Kind 4: clears a conditional user property described by a Bundle of named
					// fields; must run on the worker thread after initialization.
					val eventSink = this.target as EventSink
					val params = this.payload as Bundle
					eventSink.checkOnWorkerThread()
					eventSink.checkInitialized()
					val name = params.getString("name")
					Checks.checkNotEmpty(name)
					val app = eventSink.delegate as MeasurementApp
					// When measurement is disabled, only a notice is logged and nothing is sent.
					if (!app.isEnabled())
					{
						val logger = app.logger
						MeasurementApp.ensureInitialized(logger)
						logger.notices.log("Conditional property not cleared since app measurement is disabled")
					}
					else
					{
						val attribute = UserAttribute(0L, null, name, "")
						// The expired event is built from the bundle's expired_event fields; an
						// IllegalArgumentException from createEvent ends the branch without
						// clearing anything.
						val expiredEvent = try
						{
							val utils = app.utils
							MeasurementApp.ensureReady(utils)
							params.getString("app_id")
							utils.createEvent(
								params.getString("expired_event_name"),
								params.getBundle("expired_event_params"),
								"",
								params.getLong("creation_timestamp"),
								true
							)
						}
						catch (e: IllegalArgumentException)
						{
							return
						}
						// The rebuilt property carries the bundle's trigger, timeout and
						// time-to-live values plus the expired event, and the service client is
						// asked to clear it.
						val property = ConditionalProperty(
							params.getString("app_id"), "", attribute, params.getLong("creation_timestamp"),
							params.getBoolean("active"), params.getString("trigger_event_name"), null,
							params.getLong("trigger_timeout"), null, params.getLong("time_to_live"), expiredEvent
						)
						app.getServiceClient().clearConditionalUserProperty(property)
					}
					return
				}
				5 -> {
					val eventSink = this.target as EventSink
					// Kind 5: the flag may be null and is passed on as is, with true as the second
					// argument.
					val enabled = this.payload as Boolean?
					eventSink.updateEnabled(enabled, true)
					return
				}
				6 -> {
					// Kind 6: reports the current screen to the measurement service.
					val client = this.target as MeasurementServiceClient
					val service = client.service
					val app = client.delegate as MeasurementApp
					if (service == null)
					{
						val logger = app.logger
						MeasurementApp.ensureInitialized(logger)
						logger.errors.log("Failed to send current screen to service")
						return
					}
					try
					{
						// A null screen is sent as id 0 with null name and class.
						val screen = this.payload as ScreenInfo?
						if (screen == null)
						{
							service.setCurrentScreen(0L, null, null, app.context.packageName)
						}
						else
						{
							service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass, app.context.packageName)
						}
						// Marked active only after the remote call returns without a
						// RemoteException.
						client.markActive()
					}
					catch (e4: RemoteException)
					{
						val logger = (client.delegate as MeasurementApp).logger
						MeasurementApp.ensureInitialized(logger)
						logger.errors.logWithValue(e4, "Failed to send current screen to the service")
					}
					return
				}
				7 -> {
					// Kind 7: forwards the disconnected component name to the connection's client.
					MeasurementServiceClient.handleDisconnected((target as MeasurementServiceConnection).client, payload as ComponentName)
					return
				}
				8 -> {
					// Kind 8: queues a task on the manager and flushes; the list is created lazily
					// on first use and must be touched only on the worker thread.
					val manager = this.payload as AppManager
					manager.checkInitialized()
					val task = this.target as Runnable
					manager.getScheduler().checkOnWorkerThread()
					if (manager.pendingTasks == null)
					{
						manager.pendingTasks = ArrayList()
					}
					manager.pendingTasks!!.add(task)
					manager.flushPendingTasks()
					return
				}
				9 -> {
					// Kind 9: sends a boolean result to the callback in payload.
					val dynamiteService = this.target as AppMeasurementDynamiteService
					val utils = dynamiteService.e.utils
					MeasurementApp.ensureReady(utils)
					val callback = this.payload as K_2
					val app = dynamiteService.e
					// Only an override of exactly true yields true; null or false both yield
					// false.
					utils.sendBooleanResult(callback, app.enabledOverride == true)
					return
				}
				10 -> {
					// Kind 10: reports a stored load failure to an image request that is still
					// waiting for it.
					val request = this.payload as ImageRequest
					request.stateVerifier.verify()
					// Locks the request first, then the job, and holds both while checking and
					// notifying.
					synchronized(request.requestLock) {
						synchronized(target as LoadJob) {
							val callbacks = (target as LoadJob).callbacks
							val currentRequest = this.payload as ImageRequest
							// The failure is delivered only if this request is still registered
							// with the direct executor; the pending count is decreased either way.
							if (callbacks.items.contains(CallbackEntry(currentRequest, ExecutorPool.directExecutor)))
							{
								val job = target as LoadJob
								val failedRequest = this.payload as ImageRequest
								try
								{
									failedRequest.onLoadFailed(job.failure, 5)
								}
								catch (th: Throwable)
								{
									// Exceptions thrown by the request's failure handler are
									// wrapped in CallbackFailure and rethrown.
									throw CallbackFailure(th)
								}
							}
							(target as LoadJob).decrementPending()
						}
					}
					return
				}
				11 -> {
					try
					{
						// Kind 11: copies the input future's outcome into the chained future's
						// completer; a null completer drops the outcome.
						val future: ChainedFuture = target as ChainedFuture
						val value = FutureUtils.getDone(payload as ObservableFuture)
						val completer = future.completer
						if (completer != null)
						{
							completer.set(value)
						}
					}
					catch (e5: CancellationException)
					{
						(target as ChainedFuture).cancel(false)
					}
					catch (e6: ExecutionException)
					{
						val future: ChainedFuture = target as ChainedFuture
						val cause = e6.cause
						val completer = future.completer
						if (completer != null)
						{
							completer.setException(cause)
						}
					}
					finally
					{
						// Runs on every path so that the chained future no longer refers to its
						// input.
						val future: ChainedFuture = target as ChainedFuture
						future.inputFuture = null
					}
					return
				}
				12 -> {
					// Kind 12: runs a continuation on a completed task and links the task it
					// returns to the listener's result.
					val listener = this.target as ContinuationTaskListener
					val resultTask = listener.resultTask
					val nextTask: PendingTask?
					try
					{
						nextTask = listener.continuation.then(payload as PendingTask) as PendingTask?
					}
					catch (e7: RuntimeExecutionException)
					{
						// A RuntimeExecutionException is unwrapped when its cause is an Exception;
						// otherwise the wrapper itself becomes the error.
						val cause = e7.cause
						if (cause is Exception)
						{
							resultTask.setError(cause)
							return
						}
						resultTask.setError(e7)
						return
					}
					catch (e8: Exception)
					{
						resultTask.setError(e8)
						return
					}
					// A continuation that returns null is reported as a NullPointerException
					// through the listener.
					if (nextTask == null)
					{
						listener.onFailure(NullPointerException("Continuation returned null"))
					}
					else
					{
						val executor = TaskDispatchers.DIRECT
						// The listener is registered for success and failure, and a
						// TaskListenerEntry for it is enqueued.
						nextTask.addSuccessListener(executor, listener)
						nextTask.addFailureListener(executor, listener)
						val taskImpl = nextTask as PendingTaskImpl
						val cancelEntry = TaskListenerEntry(executor, listener)
						taskImpl.listeners.enqueue(cancelEntry)
						// Flushing afterwards makes a task that already finished still notify the
						// listener.
						taskImpl.flushIfComplete()
					}
					return
				}
				13 -> {
					// Kind 13: calls the entry's failure callback with the task's error under the
					// entry subject's lock; the error must be non-null.
					val entry = target as TaskListenerEntry
					synchronized(entry.subject) {
						val callback = entry.listener as FailureCallback
						val error = (payload as PendingTask).getError()
						Checks.checkNotNull(error)
						callback.onFailure(error)
					}
					return
				}
				14 -> {
					// Kind 14: feeds a task's outcome to a success step and chains the task it
					// returns back to the entry.
					val entry = target as TaskListenerEntry
					val nextTask: PendingTaskImpl
					try
					{
						nextTask = (entry.subject as SuccessStep).then((payload as PendingTask).getOutcome())
					}
					catch (e9: RuntimeExecutionException)
					{
						// Errors map to entry.onFailure, with RuntimeExecutionException unwrapped
						// to an Exception cause, and CancellationException maps to
						// entry.onCanceled.
						val cause = e9.cause
						if (cause is Exception)
						{
							entry.onFailure(cause)
							return
						}
						entry.onFailure(e9)
						return
					}
					catch (e: CancellationException) {
						entry.onCanceled()
						return
					}
					catch (e10: Exception) {
						entry.onFailure(e10)
						return
					}
					val executor = TaskDispatchers.DIRECT
					nextTask.addSuccessListener(executor, entry)
					nextTask.addFailureListener(executor, entry)
					val cancelEntry = TaskListenerEntry(executor, entry)
					// Same registration as kind 12: success, failure, then an enqueued entry, then
					// a flush so an already-finished task still reports.
					nextTask.listeners.enqueue(cancelEntry)
					nextTask.flushIfComplete()
					return
				}
				15 -> {
					// Kind 15: runs payload on an executor thread with an optional network ban.
					val guardedRunnable = this.target as GuardedRunnable
					if (guardedRunnable.preventNetworkOperations)
					{
						// With this policy any network access on the current thread kills the
						// process; the policy is set before the runnable starts.
						StrictMode.setThreadPolicy(
							StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
						)
					}
					try
					{
						(this.payload as Runnable).run()
					}
					catch (th: Throwable)
					{
						// Every throwable is swallowed so the executor thread survives; it is
						// logged only when ERROR level (6) is enabled for the tag.
						if (Log.isLoggable("GlideExecutor", 6))
						{
							Log.e("GlideExecutor", "Request threw uncaught throwable", th)
						}
					}
					return
				}
				16 -> {
					// Kind 16: pushes the editor text through the relay, but only if the relay's
					// index still matches the active index and an EditText exists.
					val ref = (this.target as InputRelay).ref as IndexedRef
					val index = ref.index
					val editor = ref.owner as EditorState
					if (index == editor.activeIndex)
					{
						val editText = editor.editText
						if (editText != null)
						{
							// The updating flag is true exactly while dispatchText runs and is
							// reset in finally even if it throws.
							editor.updating = true
							try
							{
								(this.payload as InputRelay).dispatchText(editText.text)
							}
							finally
							{
								(ref.owner as EditorState).updating = false
							}
						}
					}
					return
				}
				17 -> {
					@Suppress("UNCHECKED_CAST")
					val continuation = this.target as CancellableContinuation<Any?>
					val future = payload as ObservableFuture
					// A cancelled future cancels the continuation rather than resuming it.
					if (future.isCancelled)
					{
						continuation.cancel()
						return
					}
					try
					{
						val value = FutureValues.getUninterruptibly(future)
						continuation.resumeWith(Result.success(value))
					}
					catch (e11: ExecutionException)
					{
						// An ExecutionException with a null cause throws a NullPointerException
						// instead of resuming.
						val cause = e11.cause
						if (cause == null)
						{
							throw NullPointerException()
						}
						continuation.resumeWith(Result.failure(cause))
					}
					return
				}
				18 -> {
					scheduleJob()
					return
				}
				19 -> {
					// Kind 19: times out an IPC request if it is still pending, all under the
					// connection's monitor.
					val connection = this.payload as MessengerConnection
					val requestId = (target as IpcRequest).requestId
					synchronized(connection) {
						// A request that has already been answered or removed is absent, so a late
						// timeout does nothing.
						val request = connection.pendingRequests.get(requestId) as IpcRequest?
						if (request != null)
						{
							Log.w("MessengerIpcClient", "Timing out request: $requestId")
							connection.pendingRequests.remove(requestId)
							request.fail(
								zzt(
									"Timed out waiting for response",
									null
								)
							)
							// After failing the request, the connection may be released when no
							// requests remain.
							connection.releaseIfIdle()
						}
					}
					return
				}
				20 -> {
					(payload as Application).unregisterActivityLifecycleCallbacks(target as ActivityTracker)
					return
				}
				21 -> {
					// Kind 21: finishes media-browser session setup once the session token is
					// known.
					val sessionState = this.target as BrowserSessionState
					val token = this.payload as CompatToken
					val pendingExtras = sessionState.pendingRootExtras as ArrayList<*>
					if (!pendingExtras.isEmpty())
					{
						// Every queued root-extras Bundle gets the token's extra binder; the queue
						// is cleared even when there is no binder.
						val extraBinder: IInterface? = token.getExtraBinder()
						if (extraBinder != null)
						{
							for (extras in pendingExtras)
							{
								(extras as Bundle).putBinder("extra_session_binder", extraBinder.asBinder())
							}
						}
						pendingExtras.clear()
					}
					val service: MediaBrowserService = sessionState.service as BrowserService
					val platformToken = token.platformToken as MediaSession.Token
					// The platform session token is set on the service after the extras are
					// handled.
					service.setSessionToken(platformToken)
					return
				}
				22 -> {
					// Kind 22: drops a client connection keyed by its Messenger's binder and, if
					// one was stored, unlinks its death recipient (flags 0).
					val binder: IBinder = ((payload as ComponentHolder).value as Messenger).binder
					val serviceImpl = (target as ComponentHolder).value as BrowserServiceImpl
					val recipient = serviceImpl.connections.remove(binder) as DeathRecipientEntry?
					if (recipient != null)
					{
						binder.unlinkToDeath(recipient, 0)
					}
					return
				}
				23 -> {
					runAndRelease()
					return
				}
				24 -> {
					// Kind 24: handles a sign-in reply; code 0 is treated as success for both the
					// sign-in and the account result.
					val signInFlow = this.target as SignInFlow
					val reply = this.payload as SignInReply
					val status = reply.result
					if (status.code == 0)
					{
						val accountReply = reply.accountReply
						Checks.checkNotNull(accountReply)
						val accountStatus = accountReply.result
						// A nonzero account code fails sign-in, logs it, disconnects and returns
						// early.
						if (accountStatus.code != 0)
						{
							val description = accountStatus.toString()
							Log.wtf(
								"SignInCoordinator",
								"Sign-in succeeded with resolve account failure: $description",
								Exception()
							)
							signInFlow.callbacks.onSignInFailed(accountStatus)
							signInFlow.client.disconnect()
							return
						}
						val callbacks = signInFlow.callbacks
						val accessorBinder = accountReply.accessorBinder
						var accessor: AccountAccessor? = null
						if (accessorBinder != null)
						{
							val stubVersion = BinderStub.version
							// An in-process binder yields its local interface; otherwise a proxy
							// is built around the binder.
							val localInterface =
								accessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
							accessor = if (localInterface is AccountAccessor) localInterface else AccountAccessorProxy(
								accessorBinder,
								"com.google.android.gms.common.internal.IAccountAccessor",
								2
							)
						}
						val scopes = signInFlow.scopes
						// The accessor and scopes are stored on the callbacks, and the service is
						// requested now only if already connected.
						if (accessor != null && scopes != null)
						{
							callbacks.accountAccessor = accessor
							callbacks.scopes = scopes
							if (callbacks.connected)
							{
								(callbacks.remoteClient as RemoteClient).requestService(accessor, scopes)
							}
						}
						else
						{
							Log.wtf(
								"GoogleApiManager",
								"Received null response from onSignInSuccess",
								Exception()
							)
							callbacks.onSignInFailed(ConnectionStatus(4))
						}
					}
					else
					{
						signInFlow.callbacks.onSignInFailed(status)
					}
					// Reached on every path except the early return, so the sign-in client is
					// always disconnected.
					signInFlow.client.disconnect()
					return
				}
				25 -> {
					// Kind 25: forwards the error in payload to the source's secondary observer.
					val observer: ErrorObserver =
						(this.target as LaunchpadSource).secondary as ErrorObserver
					val error = payload as Throwable
					observer.onError(error)
					return
				}
				26 -> {
					// Kind 26: reads the latest snapshot from the shared reference; while it holds
					// null, nothing is broadcast.
					val snapshot = (payload as AtomicReference<*>).get() as StateSnapshot?
					if (snapshot != null)
					{
						val broadcaster = this.target as StateBroadcaster
						// Each listener is invoked in iteration order with the same snapshot.
						val iterator = broadcaster.listeners.iterator()
						while (iterator.hasNext())
						{
							(iterator.next() as StateListener).invoke(snapshot)
						}
					}
					return
				}
				27 -> {
					// Kind 27: enqueues a transition request, creating the host's queue on first
					// use.
					val transitionState = (target as TransitionHost).state
					if (transitionState.queue == null)
					{
						transitionState.queue = TransitionQueue()
					}
					transitionState.queue!!.enqueue(payload as TransitionRequest)
					return
				}
				else -> {
					(payload as ValueConsumer).accept(target)
					return
				}
			}
		}

	// Takes target before payload, the reverse of the primary constructor; the boolean is ignored.
	constructor(kind: Int, target: Any?, payload: Any?, swapped: Boolean) : this(kind, payload, target)
	{
	}

	// Fixes kind 1, with the connection as target and the service binder as payload.
	constructor(
		connection: ReferrerServiceConnection,
		service: com.google.android.gms.internal.measurement.B_2,
		other: ReferrerServiceConnection
	) : this(1, service, connection)
	{
	}

	// Fixes kind 17: the future is the payload and the continuation it resumes is the target.
	constructor(futureToObserve: ObservableFuture, continuation: CancellableContinuation<*>) : this(17, futureToObserve, continuation)
	{
	}

	// Fixes kind 26 with a fresh, empty AtomicReference as payload, so the broadcast is skipped
	// until a snapshot is stored in it.
	constructor(broadcaster: StateBroadcaster) : this(26, AtomicReference<Any?>(null), broadcaster)
	{
	}

	init
	{
		this.kind = kind
		this.payload = payload
		this.target = target
	}

	override fun toString(): String
	{
		// Only kind 0 gets a custom description; other kinds use the default Object string.
		if (this.kind != 0)
		{
			return super.toString()
		}
		// Builds the text with a LaunchpadSource helper named after this class, appending a new
		// LinkedEntry that holds the callback to the helper's tail.
		val helper = LaunchpadSource(TaskRunnable::class.java.simpleName)
		val callback = this.target as ResultCallback
		val newEntry = LinkedEntry(27)
		(helper.tertiary as LinkedEntry).next = newEntry
		helper.tertiary = newEntry
		newEntry.value = callback
		return helper.toString()
	}
}
