package disposing

/** RxJava 2's Disposable. */
typealias Cancelable = io.reactivex.disposables.Disposable
