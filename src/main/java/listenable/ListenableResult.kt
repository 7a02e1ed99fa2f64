package listenable

/** Guava's ListenableFuture. */
typealias ListenableResult = com.google.common.util.concurrent.ListenableFuture<Any?>
