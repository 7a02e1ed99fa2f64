package xa

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Guava's ImmediateFuture under its shrunk name: [i] the future already done with null. */
object w_2 {
    @JvmField
    val i: ListenableFuture<Void?> = Futures.immediateVoidFuture()
}
