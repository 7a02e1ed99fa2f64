package defaults

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

/** RxJava's default callbacks: nothing on completion; an error goes to RxJavaPlugins. */
object DefaultErrorHandlers {
    @JvmField
    val onComplete: Action = Functions.EMPTY_ACTION

    @JvmField
    val onError: Consumer<Throwable> = Functions.ON_ERROR_MISSING
}
