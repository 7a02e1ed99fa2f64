package Zc

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/** RxJava's Single under another shrunk name, over [source]; [g] is Single.just. */
class h_2(private val source: Single<Any>) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) = source.subscribe(observer)

    companion object {
        @JvmStatic
        fun g(value: Any): h_2 = h_2(just(value))
    }
}
