package app.channels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.delegates.FieldBinder
import app.lifecycle.LifecycleCleanupObserver
import kotlin.jvm.internal.Ref

/**
 * Kind 11: for each new view of a binding holder's screen, clears the holder's binding when that view is destroyed.
 * Kind 1: hands every value of a LiveData to its handler (the chat screen's observers).
 */
class ObserverAdapter(private val target: Any?, private val kind: Int) : Observer<Any?> {
    constructor(kind: Int, handler: (Any?) -> Unit) : this(handler, kind)

    override fun onChanged(value: Any?) {
        if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            (target as (Any?) -> Unit)(value)
            return
        }
        val owner = value as LifecycleOwner? ?: return
        owner.lifecycle.addObserver(LifecycleCleanupObserver(owner, target as FieldBinder, Ref.ObjectRef()))
    }
}
