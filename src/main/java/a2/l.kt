package a2

/** Guava's ListenableFuture under its shrunk name. */
typealias l<V> = com.google.common.util.concurrent.ListenableFuture<V>
