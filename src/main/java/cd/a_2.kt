package cd

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** RxJava 2's CompositeDisposable under its shrunk name (b = add). */
class a_2() {
    val disposables = CompositeDisposable()

    /** The merged class's kind 0: a plain CompositeDisposable. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    /** clear(): disposes what was added, stays usable. */
    fun c() = disposables.clear()

    fun b(disposable: Disposable): Boolean = disposables.add(disposable)
}
