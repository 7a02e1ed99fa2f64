/*
 * Bridges a Completable to two callbacks. The upstream Disposable is kept in the AtomicReference
 * this class extends, and each terminal event runs its callback and then marks that reference
 * DISPOSED, which is what isDisposed checks. A throw from either callback goes to
 * RxJavaPlugins.onError and does not go back into the source.
 */
package observers

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

/** RxJava's callback observer of a Completable: [onComplete] or [onError] runs once. */
class ConsumerObserver(
    private val onComplete: Action,
    private val onError: Consumer<in Throwable>,
) : AtomicReference<Disposable>(), CompletableObserver, Disposable {

    override fun onSubscribe(d: Disposable) {
        // setOnce keeps only the first Disposable; if one is already stored, d is disposed
        // instead.
        DisposableHelper.setOnce(this, d)
    }

    override fun onComplete() {
        try {
            onComplete.run()
        } catch (e: Throwable) {
            RxJavaPlugins.onError(e)
        }
        // Set after the callback, so isDisposed stays false while onComplete runs.
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun onError(e: Throwable) {
        try {
            onError.accept(e)
        } catch (inner: Throwable) {
            RxJavaPlugins.onError(inner)
        }
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        // Disposes the stored upstream and leaves DISPOSED in its place; once that is stored,
        // further calls do nothing.
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED
}
