package streams

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper

/** RxJava 2's argument checks (ObjectHelper) and its no-op consumer (Functions). */
object StreamChecks {
    @JvmStatic
    fun <T> requireNonNull(value: T, message: String): T = ObjectHelper.requireNonNull(value, message)

    @JvmField
    val emptyConsumer: Consumer<Any?> = Functions.emptyConsumer()
}
