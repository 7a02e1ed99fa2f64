/*
 * Tears down a binding when the captured owner is destroyed. On destroy it stops observing, hands
 * the current binding to the one-shot callback held in callbackRef, then clears both the callback
 * and the binding. Neither can then be reached through this observer or the holder after
 * destruction.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.RootViewBinding
import app.delegates.FieldBinder
import kotlin.jvm.internal.Ref
import de.k

internal class LifecycleCleanupObserver(
        private val owner: LifecycleOwner,
        private val holder : FieldBinder,
        private val callbackRef: Ref.ObjectRef<k<RootViewBinding, Unit>?>
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Uses the owner captured at construction, not the callback's owner parameter, to find
            // the lifecycle to leave.
            val lifecycle= this.owner.lifecycle
                lifecycle.removeObserver(this)
                val binding = holder.binding as RootViewBinding?
                if (binding != null) {
                    callbackRef.element?.invoke(binding)
                }
                // The callback is cleared even when the binding was null and the callback was
                // skipped.
                callbackRef.element = null
                holder.binding = null
            }
        }
