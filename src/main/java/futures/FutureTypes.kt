package futures

import completers.Completer
import listenable.ListenableResult

/** Guava's AsyncFunction. */
typealias AsyncTransform = com.google.common.util.concurrent.AsyncFunction<Any?, Any?>

/** Already completed futures (CameraX's Futures.immediateFuture). */
object FutureFactory {
    fun immediate(value: Any?): ListenableResult = com.google.common.util.concurrent.Futures.immediateFuture(value)
}

/** A future chain whose result a completer sets once (CameraX's FutureChain). */
class FutureChain {
    var completer: Completer? = null
}

/** A future of a list of futures whose result a completer sets once (CameraX's ListFuture). */
class ListFuture {
    var completer: Completer? = null
}
