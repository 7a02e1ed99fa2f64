package app.channels

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.delegates.FieldBinder
import app.lifecycle.LifecycleCleanupObserver
import app.sync.SyncStates
import contacts.home.HomeContactsFragment
import kotlin.jvm.internal.Ref

/**
 * Hands the values of a LiveData on by kind. Kind 11: for each new view of a binding holder's
 * screen, clears the holder's binding when that view is destroyed. Kind 14: the contact sync's
 * state for the contacts tab [target] (its progress shows while a sync runs and nothing is listed
 * yet). Other kinds: each value goes to [target], a `(Any?) -> Unit`.
 */
class ObserverAdapter(private val target: Any?, private val kind: Int) : Observer<Any?> {

    /** Kind [kind] handing every value to [handler]. */
    constructor(kind: Int, handler: (Any?) -> Unit) : this(handler as Any?, kind)

    /** Kind [kind] (given as a byte) handing every value to [target]. */
    constructor(target: Any?, kind: Byte) : this(target, kind.toInt())

    override fun onChanged(value: Any?) {
        when (kind) {
            11 -> {
                val owner = value as LifecycleOwner? ?: return
                owner.lifecycle.addObserver(LifecycleCleanupObserver(owner, target as FieldBinder, Ref.ObjectRef()))
            }
            14 -> {
                val fragment = target as HomeContactsFragment
                if (fragment.view != null && value == SyncStates.LOADING && fragment.binding.contactsHomeList.adapter?.itemCount == 0) {
                    fragment.binding.contactsHomeProgress.visibility = View.VISIBLE
                }
            }
            else -> @Suppress("UNCHECKED_CAST") (target as (Any?) -> Unit)(value)
        }
    }
}
