package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import java.util.concurrent.ScheduledFuture

/** concurrent-futures' Completer under its invented name. */
typealias ResultCompleter<T> = CallbackToFutureAdapter.Completer<T>

/** concurrent-futures' ResolvableFuture, under both its invented names. */
typealias ResultFuture<T> = ResolvableFuture<T>
typealias CallableFuture<T> = ResolvableFuture<T>

typealias ScheduledResult<T> = ScheduledFuture<T>
