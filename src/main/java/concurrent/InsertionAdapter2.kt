package concurrent

/** Guava's AbstractFuture under the name its atomic helpers use. */
typealias InsertionAdapter2 = com.google.common.util.concurrent.AbstractFuture<*>
