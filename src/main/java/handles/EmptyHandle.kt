package handles

/** RxJava 2's EmptyDisposable. */
typealias EmptyHandle = io.reactivex.internal.disposables.EmptyDisposable
