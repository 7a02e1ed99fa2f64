package cd

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** RxJava 2's CompositeDisposable under its shrunk name (b = add). */
class a_2 {
    val disposables = CompositeDisposable()

    fun b(disposable: Disposable): Boolean = disposables.add(disposable)
}
