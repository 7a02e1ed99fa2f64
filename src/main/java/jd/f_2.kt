/*
 * Hands a Single's outcome to two consumers while holding its upstream Disposable in the
 * AtomicReference; dispose swaps in a shared disposed marker.
 */
package jd

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

/** RxJava's ConsumerSingleObserver under its shrunk name: success and error go to the two consumers. */
class f_2(val kind: Int, private val onSuccess: Consumer<in Any>, private val onError: Consumer<in Throwable>) :
    AtomicReference<Disposable>(), SingleObserver<Any>, Disposable {

    override fun onSubscribe(d: Disposable) {
        // If a Disposable is already held or dispose has already run, the new one is disposed at
        // once.
        if (!compareAndSet(null, d)) d.dispose()
    }

    override fun onSuccess(value: Any) = onSuccess.accept(value)

    override fun onError(e: Throwable) = onError.accept(e)

    override fun dispose() {
        // The marker stays in place afterwards, so a later onSubscribe fails its compareAndSet and
        // disposes its upstream.
        getAndSet(DISPOSED)?.dispose()
    }

    override fun isDisposed(): Boolean = get() === DISPOSED

    private companion object {
        val DISPOSED: Disposable = Disposable.disposed()
    }
}
