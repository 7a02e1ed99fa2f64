package app.futures

/** Guava's InternalFutureFailureAccess: a future that can tell its failure without throwing. */
typealias FailureAccess = com.google.common.util.concurrent.internal.InternalFutureFailureAccess
