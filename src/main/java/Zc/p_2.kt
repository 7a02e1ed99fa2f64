package Zc

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

/** RxJava's Single under its shrunk name: [f] subscribes an observer. */
abstract class p_2 : Single<Any>() {
    fun f(observer: SingleObserver<in Any>) = subscribe(observer)
}
