package streams

/** RxJava 2's ObservableSource. */
typealias StreamSource = io.reactivex.ObservableSource<Any?>

/** RxJava 2's Observer. */
typealias StreamObserver = io.reactivex.Observer<Any?>
