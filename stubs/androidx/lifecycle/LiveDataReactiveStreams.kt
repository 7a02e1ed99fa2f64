// Stand-in for androidx.lifecycle:lifecycle-reactivestreams (LiveDataReactiveStreams), which the
// registries here do not serve: a Reactive Streams Publisher as LiveData, subscribed while the
// LiveData is active.
package androidx.lifecycle

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

object LiveDataReactiveStreams {
    @JvmStatic
    fun <T> fromPublisher(publisher: Publisher<T>): LiveData<T> = PublisherLiveData(publisher)

    private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
        private val subscription = AtomicReference<Subscription?>()

        override fun onActive() {
            publisher.subscribe(object : Subscriber<T> {
                override fun onSubscribe(s: Subscription) {
                    if (subscription.compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
                }

                override fun onNext(item: T) = postValue(item)

                override fun onError(t: Throwable) {
                    subscription.set(null)
                }

                override fun onComplete() {
                    subscription.set(null)
                }
            })
        }

        override fun onInactive() {
            subscription.getAndSet(null)?.cancel()
        }
    }
}
