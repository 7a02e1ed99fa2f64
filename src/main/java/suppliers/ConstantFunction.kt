package suppliers

import io.reactivex.rxjava3.functions.Function

/** A function that gives [value] whatever it is given (RxJava's Functions.justFunction). */
class ConstantFunction(private val value: Any, val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = value
}
