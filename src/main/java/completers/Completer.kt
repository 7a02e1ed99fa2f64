/*
 * Aliases androidx.concurrent's CallbackToFutureAdapter Completer and Resolver, both with Any? as
 * the value type.
 */
package completers

/** androidx.concurrent's CallbackToFutureAdapter completer and resolver. */
typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
typealias CompleterResolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>
