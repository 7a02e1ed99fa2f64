package a

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture

/** AndroidX's CallbackToFutureAdapter under its shrunk names. */
object a_2 {
    /** getFuture */
    @JvmStatic
    fun <T> k(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture(resolver)
}
