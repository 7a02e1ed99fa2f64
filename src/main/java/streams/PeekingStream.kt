package streams

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscriber

/** RxJava 2's doOnEach for values and errors: each passes [onNext] or [onError] on its way, unchanged. */
class PeekingStream<T : Any>(
    private val source: Flowable<T>,
    private val onNext: Consumer<in T>,
    private val onError: Consumer<in Throwable>,
) : Flowable<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.doOnNext(onNext).doOnError(onError).subscribe(subscriber)
    }
}
