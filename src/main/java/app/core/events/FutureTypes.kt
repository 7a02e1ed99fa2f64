package app.core.events

/** Guava's FutureCallback as TaskRunnable's kind 0 calls it. */
typealias ResultCallback = com.google.common.util.concurrent.FutureCallback<Any?>

/** Guava's ListenableFuture under the name TaskRunnable uses. */
typealias ObservableFuture = com.google.common.util.concurrent.ListenableFuture<*>

/** Guava's ListenableFuture as CameraX's AsyncFunction gives it (DelegatingCallback). */
typealias z_2 = com.google.common.util.concurrent.ListenableFuture<*>
