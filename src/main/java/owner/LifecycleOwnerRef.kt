package owner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/** A view's lifecycle owner (like Fragment's view lifecycle owner): its registry is made on first initialize(). */
class LifecycleOwnerRef : LifecycleOwner {
    lateinit var lifecycleRegistry: LifecycleRegistry

    fun initialize() {
        if (!::lifecycleRegistry.isInitialized) lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry
}
