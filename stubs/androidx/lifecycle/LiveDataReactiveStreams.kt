// Stand-in for androidx.lifecycle:lifecycle-reactivestreams (LiveDataReactiveStreams), which the
// Maven registry here does not serve: a LiveData that follows a Reactive Streams Publisher while
// it has active observers.
package androidx.lifecycle

import java.util.concurrent.atomic.AtomicReference
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

object LiveDataReactiveStreams {

    @JvmStatic
    fun <T : Any> fromPublisher(publisher: Publisher<T>): LiveData<T> = PublisherLiveData(publisher)

    private class PublisherLiveData<T : Any>(private val publisher: Publisher<T>) : LiveData<T>() {
        private val subscriber = AtomicReference<LiveDataSubscriber?>()

        override fun onActive() {
            val s = LiveDataSubscriber()
            subscriber.set(s)
            publisher.subscribe(s)
        }

        override fun onInactive() {
            subscriber.getAndSet(null)?.cancel()
        }

        inner class LiveDataSubscriber : AtomicReference<Subscription?>(), Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                if (compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
            }

            override fun onNext(item: T) {
                postValue(item)
            }

            /**
             * Here the error is thrown at once on the publisher's calling thread; the library
             * instead posts the throw to the main thread through its task executor.
             */
            override fun onError(t: Throwable) {
                subscriber.compareAndSet(this, null)
                throw RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream.", t)
            }

            override fun onComplete() {
                subscriber.compareAndSet(this, null)
            }

            fun cancel() {
                get()?.cancel()
            }
        }
    }
}

/** lifecycle-reactivestreams-ktx's Publisher.toLiveData. */
fun <T : Any> Publisher<T>.toLiveData(): LiveData<T> = LiveDataReactiveStreams.fromPublisher(this)
