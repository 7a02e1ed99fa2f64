package app.channels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.delegates.FieldBinder
import app.lifecycle.LifecycleCleanupObserver
import kotlin.jvm.internal.Ref

/** Kind 11: for each new view of a binding holder's screen, clears the holder's binding when that view is destroyed. */
class ObserverAdapter(private val target: Any?, private val kind: Int) : Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        val owner = value ?: return
        owner.lifecycle.addObserver(LifecycleCleanupObserver(owner, target as FieldBinder, Ref.ObjectRef()))
    }
}
