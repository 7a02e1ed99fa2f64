/*
 * Wraps a value or a failure in an already-finished Single.
 */
package reactive

import io.reactivex.rxjava3.core.Single

/** RxJava's Single factories. */
object Task {
    fun <T : Any> just(value: T): Single<T> = Single.just(value)

    fun <T : Any> error(error: Throwable): Single<T> = Single.error(error)
}
