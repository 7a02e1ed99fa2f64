// Stand-in for CameraX's future helpers (androidx.camera.core.impl.utils.futures, not served here)
// under their shrunk names: k.j is Futures.transform, b_2 the future it gives (h = addListener).
package K

import androidx.arch.core.util.Function
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class b_2<V>(private val future: ListenableFuture<V>) : ListenableFuture<V> by future {
    fun h(listener: Runnable, executor: Executor) = future.addListener(listener, executor)
}

object k {
    @JvmStatic
    fun <I, O> j(input: ListenableFuture<I>, function: Function<I, O>, executor: Executor): b_2<O> =
        b_2(Futures.transform(input, { function.apply(it) }, executor))
}
