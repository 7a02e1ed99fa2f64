/*
 * Watches a lifecycle and keeps an ObserverAdapter attached to the host's ownerData from onCreate
 * to onDestroy. On destroy it also unregisters itself from the host's lifecycle registry and drops
 * the holder's binding. holder.host must be an ActivityHost, or the cast throws.
 */
package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.host.ActivityHost
import app.host.lifecycleRegistry
import app.host.ownerData
import app.channels.ObserverAdapter
import app.delegates.FieldBinder

class LifecycleAttachObserver(
    private val holder: FieldBinder,
) : DefaultLifecycleObserver {
    /**
     * One adapter instance is built per observer, so the removeObserver call in onDestroy detaches
     * the same object that onCreate registered.
     */
    private val observer = ObserverAdapter(holder, 11)

    override fun onCreate(owner: LifecycleOwner) {
        (holder.host as ActivityHost).ownerData.observeForever(observer)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val host = holder.host as ActivityHost
                host.ownerData.removeObserver(observer)
                host.lifecycleRegistry.removeObserver(this)
                holder.binding = null
            }
        }
