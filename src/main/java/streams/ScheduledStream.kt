package streams

import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.reactivestreams.Subscriber

/** RxJava 2's subscribeOn: [source] is subscribed to on [scheduler]. */
class ScheduledStream<T : Any>(private val source: Flowable<T>, private val scheduler: Scheduler) : Flowable<T>() {
    override fun subscribeActual(subscriber: Subscriber<in T>) {
        source.subscribeOn(scheduler).subscribe(subscriber)
    }
}
