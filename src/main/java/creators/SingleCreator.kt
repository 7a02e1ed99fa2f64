package creators

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import java.util.concurrent.Callable

/** RxJava's Single.fromCallable under the decompiled name: emits what [callable] returns. */
class SingleCreator<T : Any>(private val callable: Callable<T>, val kind: Int) : Single<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        fromCallable(callable).subscribe(observer)
    }
}
