/*
 * Acts as a single-argument function whose result depends on kind. Kind 2 throws whatever
 * ExceptionFactory builds from the argument. Kind 3 requires an ItemState and returns true. Kind 4
 * requires a Number and returns null. Any kind outside 0 to 4 wraps the argument's int value in an
 * IntWrapper.
 */
package app.lifecycle

import app.views.ViewFactory
import app.views.ViewFactoryHolder
import android.view.View
import de.k
import kotlin.jvm.internal.Lambda
import app.errors.ExceptionFactory
import app.state.ItemState
import app.values.IntWrapper

// Several small lambdas share this class; kind selects the body.
internal class ViewLambda(
    arity: Int,
    private val kind: Int,
) : k<Any?, Any?>, Lambda<Any?>(arity) {

    /**
     * value is ignored; the arity is fixed at 1, so only kind matters.
     */
    constructor(value: Any?, kind: Int) : this(1, kind)

    /**
     * In each branch a wrongly typed argument fails its cast with ClassCastException; toInt
     * truncates, so 3.7 becomes IntWrapper(3).
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val view = p1 as View
                val factory = ViewFactoryHolder.lazyFactory.value as ViewFactory
                factory.getCachedMethod(null!!)
                throw null as Throwable
            }
            1 -> {
                val view = p1 as View
                val factory = ViewFactoryHolder.lazyFactory.value as ViewFactory
                factory.getCachedMethod(null!!)
                throw null as Throwable
            }
            2 -> throw ExceptionFactory.create(p1)
            3 -> {
                p1 as ItemState
                true
            }
            4 -> {
                (p1 as Number).toInt()
                null
            }
            else -> IntWrapper((p1 as Number).toInt())
        }
}
