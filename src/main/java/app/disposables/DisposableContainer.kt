package app.disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable

/** The Rx subscriptions a view model owns, disposed together by clear(). */
class DisposableContainer(@Suppress("UNUSED_PARAMETER") kind: Int) {
    private val disposables = CompositeDisposable()

    fun add(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        disposables.add(disposable)
    }

    fun clear() = disposables.clear()
}
