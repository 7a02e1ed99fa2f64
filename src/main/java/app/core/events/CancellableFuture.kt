package app.core.events

/** Guava's ListenableFuture under the name the merged classes use. */
typealias CancellableFuture = com.google.common.util.concurrent.ListenableFuture<Any?>
