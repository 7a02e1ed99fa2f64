package od

/** RxJava 2's ObservableTake (the first items of a source) under its shrunk name. */
typealias T_2<T> = io.reactivex.internal.operators.observable.ObservableTake<T>
