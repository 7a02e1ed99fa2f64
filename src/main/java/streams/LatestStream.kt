package streams

/** RxJava 2's onBackpressureLatest operator: a slow subscriber gets the newest value. */
typealias LatestStream<T> = io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest<T>
