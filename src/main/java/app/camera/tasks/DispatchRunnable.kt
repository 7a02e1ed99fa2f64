/*
 * Runs one of 29 small jobs picked by an integer code, so a single Runnable type can carry many
 * callbacks across executors: resuming coroutine continuations, passing on events, completing
 * capture sessions, settling futures, wiring observers and setting up GL surfaces. Each branch
 * casts target and payload to the types its code expects, so a caller must pair each code with
 * matching arguments or a ClassCastException follows. The capture branches 11 and 13 run their
 * checks on the calling thread and then queue a new DispatchRunnable with code 16 or 15 on the
 * result callback's executor.
 */
package app.camera.tasks

import actions.ViewAction

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.StrictMode
import android.view.Surface
import android.view.View

import androidx.camera.core.ImageCaptureException
import androidx.datastore.preferences.protobuf.j0
import androidx.lifecycle.M_2
import androidx.lifecycle.Q_2
import androidx.lifecycle.S_2
import androidx.recyclerview.widget.RecyclerView

import callbacks.DispatchConsumer

import camera.CameraEvent
import camera.FrameSurfaceRequest
import camera.ImageHandle
import camera.SurfaceRequestHandler

import capture.CaptureCallback
import capture.CaptureQueue
import capture.CaptureRequest
import capture.CaptureResultCallback
import capture.CaptureResultTask

import checks.StateChecks

import com.quaranix.messenger.android.feature.home.stories.ui.creation.CameraActivity

import common.OutputResult

import components.DeferredProvider
import components.ProviderSet

import dispatch.DispatchTask

import events.PendingEvent

import executors.ProcessorExecutor

import futures.CallableFuture
import futures.ResultCompleter
import futures.ResultFuture
import futures.ScheduledResult

import guards.Guards

import images.ImageHolder

import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.rx2.SchedulerCoroutineDispatcher

import observables.LiveDataObservable

import pipeline.ActiveObserver
import pipeline.EventReceiver
import pipeline.StateObservable
import pipeline.TrackedSurface
import pipeline.ValueObserver
import pipeline.ValueState

import providers.Provider
import providers.ProviderHandler

import render.FrameListener
import render.GlRenderer
import render.InputSurfaceCallback
import render.SurfaceOutput
import render.SurfaceProcessor

import results.CaptureResultListener

import settings.FlagStore

import threading.MainThread

import threads.ThreadSettings

/**
 * Runnable that performs one of several small tasks, selected by [action],
 * on [target] with [payload].
 */
class DispatchRunnable(
    val action: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any code outside 0 to 28, negatives included, falls into the else branch, so an unknown
        // code sets up an input surface rather than failing.
        when (action) {

            0 -> {
                val cont = target as CancellableContinuation<Any>
                val dispatcher = payload as HandlerDispatcher
                // resumeUndispatched resumes the continuation with Unit directly on the current
                // thread instead of dispatching again through the dispatcher; with(cont) supplies
                // the continuation as the receiver that call needs.
                with(cont) { dispatcher.resumeUndispatched(Unit) }
            }

            1 -> {
                val live = target as Q_2<Any?>
                // The value is read when run() executes, not when the runnable is built, so any
                // change made to the payload in between is what gets passed on.
                val value = (payload as M_2).value
                live.l(value)
            }

            2 -> {
                val p = target as PendingEvent
                val c = payload as EventReceiver
                c.receive(p)
            }

            3 -> {
                val k = target as CameraEvent
                val c = payload as EventReceiver
                c.receive(k)
            }

            4 -> {
                val n = target as SurfaceRequestHandler
                val e = payload as FrameSurfaceRequest
                n.onSurfaceRequested(e)
            }

            5 -> {
                val holder = target as ImageHolder
                val drawable = payload as Drawable
                holder.imageView.setImageDrawable(drawable)
            }

            6 -> {
                val listener = target as ViewAction
                listener.invoke(payload as RecyclerView)
            }

            7 -> {
                val listener = target as ViewAction
                listener.invoke(payload as View)
            }

            8 -> {
                // A deferred provider may be resolved only once.
                val provider = target as DeferredProvider
                val instance = payload as Provider

                // The comparison is by identity, so only that exact EMPTY instance counts as not
                // yet resolved; any other delegate means this code already ran for the provider.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                val handler: ProviderHandler?
                synchronized(provider) {
                    handler = provider.handler
                    provider.handler = null
                    provider.delegate = instance
                }

                // handler!! throws NullPointerException when no handler was attached; the handler
                // runs outside the lock, so its work does not hold the provider's monitor.
                handler!!.handle(instance)
            }

            9 -> {
                // Queues the provider until the values are created, otherwise adds its value directly.
                val registry = target as ProviderSet
                val listener = payload as Provider

                synchronized(registry) {
                    if (registry.values == null) {
                        registry.pending.add(listener)
                    } else {
                        // listener.get() runs while the registry lock is held, so other code
                        // synchronized on the registry waits until that value has been produced.
                        registry.values!!.add(listener.get())
                    }
                }
            }

            10 -> {
                val processor = target as CaptureCallback
                val closeable: AutoCloseable = payload as ImageHandle

                val session: CaptureRequest = processor.request
                // Branches 10 to 13 all check for the main thread before they read the session's
                // state.
                MainThread.check()

                // An aborted session has nowhere to send the image, so the handle is closed here;
                // otherwise it is passed to a CaptureResultTask with code 1 and is not closed in
                // this branch.
                if (session.aborted) {
                    closeable.close()
                } else {
                    // finish() below is reached only after this check that the capture future is
                    // already done.
                    StateChecks.require(
                        "onImageCaptured() must be called before onFinalResult()",
                        session.capture.future.isDone
                    )

                    // The session is finished on this thread before the result is queued, so the
                    // callback executor receives the result only after the session has been
                    // finished.
                    session.finish()

                    val callback: CaptureResultCallback = session.callback
                    // The result is handed to the callback's own executor, so the callback runs in
                    // whatever thread that executor uses rather than here.
                    callback.executor.execute(CaptureResultTask(callback, closeable, 1))
                }
            }

            11 -> {
                val processor = target as CaptureCallback
                val image = payload as OutputResult

                val session = processor.request
                MainThread.check()

                // Unlike code 10, an aborted session here simply drops the result, since there is
                // no handle to close.
                if (!session.aborted) {
                    StateChecks.require(
                        "onImageCaptured() must be called before onFinalResult()",
                        session.capture.future.isDone
                    )

                    session.finish()

                    val callback = session.callback
                    // Code 16 on the callback's executor returns the saved image's Uri to the
                    // activity's caller.
                    callback.executor.execute(
                        DispatchRunnable(
                            action = 16,
                            target = callback,
                            payload = image
                        )
                    )
                }
            }

            12 -> {
                val processor = target as CaptureCallback
                val result = payload as Bitmap

                val session = processor.request
                MainThread.check()
                // This branch neither checks the capture future nor calls finish(), so the bitmap
                // is queued with code 2 while the session is left unfinished.
                if (!session.aborted) {
                    val callback = session.callback
                    callback.executor.execute(CaptureResultTask(callback, result, 2))
                }
            }

            13 -> {
                val processor = target as CaptureCallback
                val exception = payload as ImageCaptureException

                val session = processor.request
                MainThread.check()

                if (!session.aborted) {
                    StateChecks.require(
                        "onImageCaptured() must be called before onFinalResult()",
                        session.capture.future.isDone
                    )

                    session.finish()
                    MainThread.check()

                    val callback = session.callback
                    // Code 15 hands the exception to the callback's listener on that executor.
                    callback.executor.execute(
                        DispatchRunnable(
                            action = 15,
                            target = callback,
                            payload = exception
                        )
                    )
                }
            }

            14 -> {
                val executorAdapter = target as CaptureQueue
                val listener = payload as CaptureRequest

                // If the request is not in the collection, nothing changes.
                executorAdapter.requests.remove(listener)
            }

            15 -> {
                val callback = target as CaptureResultCallback
                val exception = payload as ImageCaptureException

                // A missing listener throws here; with a listener set, the error is handed to it.
                val errorListener = callback.listener ?: throw IllegalStateException("One and only one callback is allowed.")
                errorListener.onError(exception)
            }

            16 -> {
                // Returns the saved capture to the caller of the camera screen.
                val callback = target as CaptureResultCallback
                val imageResult = payload as OutputResult

                // listener!! throws when no listener is set, and the next cast throws unless its
                // activity is a CameraActivity.
                val statesCallback: CaptureResultListener = callback.listener!!
                val state: Activity = statesCallback.activity as CameraActivity

                val data = imageResult.value as Uri

                val resultIntent = Intent()
                // The Uri is stored under keyCameraCaptureData; value must be a Uri or the cast
                // above throws.
                resultIntent.putExtra("keyCameraCaptureData", data)

                // The result is set before finish() so that the activity hands it back when it
                // closes.
                state.setResult(Activity.RESULT_OK, resultIntent)
                state.finish()
            }

            17 -> {
                val executor = target as ThreadSettings
                val runnable = payload as Runnable

                // Priority and StrictMode policy are applied to the current thread before the task
                // runs and are not reset afterwards, so they stay in force for that thread.
                android.os.Process.setThreadPriority(executor.priority)

                val policy = executor.threadPolicy

                // A null policy leaves the thread's existing StrictMode policy unchanged.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }

                runnable.run()
            }

            18 -> {
                val callable = target as Callable<Any?>
                // The future to settle arrives wrapped as the value of an OutputResult.
                val completer: ResultFuture<Any?> = (payload as OutputResult).value as CallableFuture<Any?>

                // Any Exception from call() settles the future with that exception; an Error is
                // not caught and leaves run().
                try {
                    completer.set(callable.call())
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }

            19 -> {
                val value = target as StateObservable
                val consumer = payload as ValueObserver

                // An ExecutionException or InterruptedException thrown while reading the state or
                // inside onValue goes to onError; any other exception leaves run().
                try {
                    consumer.onValue(value.state.value)
                } catch (e: ExecutionException) {
                    consumer.onError(e)
                } catch (e: InterruptedException) {
                    consumer.onError(e)
                }
            }

            20 -> {
                val surface = target as TrackedSurface
                val errorMessage = payload as String

                try {
                    // get() blocks until the termination future completes; on normal completion
                    // the active count drops by one and both counts are logged, for example 3
                    // active of 10 total becoming 2 of 10.
                    surface.terminationFuture.get()
                    surface.logCounts(
                        TrackedSurface.activeCount.decrementAndGet(),
                        TrackedSurface.totalCount.get(),
                        "Surface terminated"
                    )
                } catch (e: Exception) {
                    j0.m(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$errorMessage"
                    )

                    // The exception is built under the surface lock, so closed and useCount are
                    // read together, and it leaves run() with the original failure as its cause.
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.closed,
                                surface.useCount
                            ),
                            e
                        )
                    }
                }
            }

            21 -> {
                val state = target as LiveDataObservable
                val observer = payload as ActiveObserver<Any?>
                (state.liveData as S_2<Any?>).j(observer)
            }

            22 -> {
                val state = target as LiveDataObservable
                val resolver = payload as ResultCompleter<Any?>

                val value = (state.liveData as S_2<Any?>).d() as ValueState<*>?

                if (value == null) {
                    // A null value means nothing has been posted yet, so the completer fails
                    // instead of being given null.
                    resolver.setException(
                        IllegalStateException(
                            "Observable has not yet been initialized with a value."
                        )
                    )
                } else {
                    resolver.set(value.value)
                }
            }

            23 -> {
                // Forwards the value only while the observer is still active.
                val observer = target as ActiveObserver<Any?>
                val state = payload as ValueState<*>

                // active is read when this delivery runs, so clearing it stops any deliveries
                // still queued.
                if (observer.active.get()) {
                    observer.observer.onValue(state.value)
                }
            }

            // Same as code 0, but with a scheduler-backed dispatcher.
            24 -> {
                val cont = target as CancellableContinuation<Any>
                val dispatcher = payload as SchedulerCoroutineDispatcher

                with(cont) { dispatcher.resumeUndispatched(Unit) }
            }

            25 -> {
                val settableFuture = target as ResultCompleter<Any?>
                val scheduledFuture = payload as ScheduledResult<*>

                // The completer is settled with null before the scheduled result is cancelled.
                settableFuture.set(null)
                scheduledFuture.cancel(true)
            }

            26 -> {
                val dao = target as FlagStore
                val profileId = payload as String

                dao.setFlag(profileId, false)
            }

            27 -> {
                val engine = target as SurfaceProcessor
                val listener = payload as FrameListener

                engine.frameListeners.add(listener)
            }

            28 -> {
                val engine = target as SurfaceProcessor
                val presenter = payload as SurfaceOutput

                val surface = presenter.obtainSurface(engine.executor, DispatchConsumer(1, engine, presenter))

                engine.renderer.registerOutputSurface(surface)
                // The surface is registered with the renderer first, then stored under its output
                // so it can be looked up by that output later.
                engine.outputSurfaces.put(presenter, surface)
            }

            else -> {
                // Creates the input surface for the request and renders its frames.
                val engine = target as SurfaceProcessor
                val surfaceRequest = payload as FrameSurfaceRequest

                // The count goes up before any of the setup steps below run.
                engine.inputSurfaceCount++

                val renderer: GlRenderer = engine.renderer
                // The texture id comes from the renderer, so setup checks that the renderer is
                // initialized and that this code runs on the renderer's GL thread.
                Guards.checkFlag(renderer.initialized as AtomicBoolean, true)
                Guards.checkThread(renderer.glThread as Thread)

                val textureId = renderer.textureId
                val surfaceTexture = SurfaceTexture(textureId)
                val resolution = surfaceRequest.resolution
                // The buffer takes the requested resolution, so a 1920 by 1080 request gives a
                // 1920 by 1080 buffer for frames written to the surface.
                surfaceTexture.setDefaultBufferSize(
                    resolution.width,
                    resolution.height
                )

                val surface = Surface(surfaceTexture)

                val mainExecutor: ProcessorExecutor = engine.executor

                // A DispatchTask with code 9 is registered as the cancel listener on the engine
                // executor before the surface is provided.
                surfaceRequest.addCancelListener(
                    mainExecutor,
                    DispatchTask(9, engine, surfaceRequest)
                )

                surfaceRequest.provideSurface(
                    surface,
                    mainExecutor,
                    InputSurfaceCallback(engine, surfaceRequest, surfaceTexture, surface)
                )

                // The frame listener is set last, so frame callbacks reach the engine on its
                // handler only after the surface has been provided.
                surfaceTexture.setOnFrameAvailableListener(
                    engine,
                    engine.handler
                )
            }
        }
    }
}
