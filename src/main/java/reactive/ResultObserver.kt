package reactive

/** RxJava 2's Observer. */
typealias ResultObserver = io.reactivex.Observer<Any>
