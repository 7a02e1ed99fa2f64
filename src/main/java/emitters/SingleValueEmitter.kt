package emitters

/** RxJava 2's ScalarDisposable: sends one value, then completes. */
typealias SingleValueEmitter = io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable<Any?>
