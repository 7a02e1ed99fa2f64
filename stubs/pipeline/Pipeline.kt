package pipeline

import android.util.Log
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.Observer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Stand-in for CameraX's DeferrableSurface (camera-core is not served): a surface counted while in use. */
class TrackedSurface {
    companion object {
        val activeCount = AtomicInteger()
        val totalCount = AtomicInteger()
    }

    val lock = Any()
    var closed = false
    var useCount = 0
    val terminationFuture: ResolvableFuture<Any?> = ResolvableFuture.create()

    init {
        activeCount.incrementAndGet()
        totalCount.incrementAndGet()
    }

    fun logCounts(active: Int, total: Int, message: String) {
        Log.d("DeferrableSurface", "$message[total_surfaces=$total, used_surfaces=$active](${this})")
    }
}

/** Stand-in for CameraX's Observable.Observer: told each new value or error. */
interface ValueObserver {
    fun onValue(value: Any?)

    fun onError(error: Throwable)
}

/** Stand-in for CameraX's LiveDataObservable.Result: one posted value. */
class ValueState<T>(val value: T)

/** Stand-in for CameraX's ConstantObservable: an observable whose state never changes. */
class StateObservable(val state: ValueState<*>)

/** Stand-in for CameraX's LiveDataObserverAdapter: hands values on to [observer] on [executor] while [active]. */
class ActiveObserver<T>(val observer: ValueObserver, private val executor: Executor) : Observer<T> {
    val active = AtomicBoolean(true)

    override fun onChanged(value: T) {
        executor.execute(app.camera.tasks.DispatchRunnable(23, this, value))
    }
}

/** Stand-in for a CameraX state event receiver. */
fun interface EventReceiver {
    fun receive(event: Any)
}
