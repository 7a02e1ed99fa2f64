package kd

import io.reactivex.rxjava3.core.Completable

/** RxJava's completed Completable under its shrunk name. */
object d_2 {
    @JvmField
    val e: Completable = Completable.complete()
}

/** RxJava's failing Completable under its shrunk name (Completable.error). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun b_2(error: Throwable, flags: Int): Completable = Completable.error(error)
