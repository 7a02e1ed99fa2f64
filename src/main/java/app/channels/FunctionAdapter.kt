package app.channels

import io.reactivex.rxjava3.functions.Function

/** An Rx [Function] that runs one of the app's merged functions; [kind] is the number its callers give. */
class FunctionAdapter(private val function: (Any?) -> Any?, val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = function(t)!!
}
