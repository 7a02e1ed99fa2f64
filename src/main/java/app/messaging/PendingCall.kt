package app.messaging

/** A call run inside a database transaction, its result handed back. */
typealias PendingCall = java.util.concurrent.Callable<*>
