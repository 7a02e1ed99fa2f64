package holders

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Hilt's SavedStateHandleHolder: keeps the activity's creation extras while the activity lives, so
 * view models built for it get a SavedStateHandle.
 */
class ComponentHolder {
    @JvmField
    var extras: CreationExtras? = null

    /** True while no extras are attached. */
    fun needsExtras(): Boolean = extras == null
}
