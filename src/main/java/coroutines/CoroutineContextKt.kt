package coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** The context being folded into by kotlinx.coroutines' foldCopies (a Ref.ObjectRef). */
typealias O_2 = Ref.ObjectRef<CoroutineContext>

/**
 * kotlinx.coroutines' CoroutineContextKt fold steps (private to the library): how a child
 * coroutine's context copies the copyable thread-context elements of its parent.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object CoroutineContextKt {
    /**
     * One step of folding the parent context: a copyable element is merged with the one that
     * [leftover] holds under its key (taking that out of [leftover]), else copied for a new
     * coroutine; other elements are added as they are.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun a(leftover: O_2, isNewCoroutine: Boolean, result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        if (element !is CopyableThreadContextElement<*>) return result + element
        val newElement = leftover.element[element.key]
            ?: return result + if (isNewCoroutine) element.copyForChild() else element
        leftover.element = leftover.element.minusKey(element.key)
        return result + (element as CopyableThreadContextElement<Any?>).mergeForChild(newElement)
    }

    /** One step of folding the added context: copyable elements are copied for the child. */
    @JvmStatic
    fun b(result: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
        if (element is CopyableThreadContextElement<*>) result + element.copyForChild() else result + element

    /** One step of hasCopyableElements. */
    @JvmStatic
    fun c(result: Boolean, element: CoroutineContext.Element): Boolean = result || element is CopyableThreadContextElement<*>
}

/** kotlinx.coroutines' ThreadContextKt fold steps (internal to the library). */
object ThreadContextKt {
    /** findOne: the first ThreadContextElement of a context. */
    @JvmStatic
    fun a(found: kotlinx.coroutines.ThreadContextElement<*>?, element: CoroutineContext.Element): kotlinx.coroutines.ThreadContextElement<*>? =
        found ?: element as? kotlinx.coroutines.ThreadContextElement<*>

    /** countAll: the only ThreadContextElement, or the count of them. */
    @JvmStatic
    fun b(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        if (element is kotlinx.coroutines.ThreadContextElement<*>) {
            val inCount = countOrElement as? Int ?: 1
            return if (inCount == 0) element else inCount + 1
        }
        return countOrElement
    }
}
