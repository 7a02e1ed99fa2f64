package rx

import disposables.Subscription

/** Receives a Single's one result or its error (RxJava's SingleObserver). */
interface ResultObserver {
    fun onSubscribe(subscription: Subscription)

    fun onSuccess(v: Any?)

    fun onError(throwable: Throwable)
}
