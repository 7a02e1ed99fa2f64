package concurrent

/** Guava's ListenableFuture under its invented name. */
typealias ListenableFuture = com.google.common.util.concurrent.ListenableFuture<Any?>

/** Guava's MoreExecutors under its invented name. */
typealias MoreExecutors = com.google.common.util.concurrent.MoreExecutors
