package completer

/** concurrent-futures' CallbackToFutureAdapter.Completer under its invented name. */
typealias Completer = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>

/** concurrent-futures' CallbackToFutureAdapter.Resolver under its invented name. */
typealias CompleterResolver = androidx.concurrent.futures.CallbackToFutureAdapter.Resolver<Any?>
