package disposal

/** RxJava 2's Disposable. */
typealias ReleaseHandle = io.reactivex.disposables.Disposable
