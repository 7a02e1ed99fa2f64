package i0

import androidx.lifecycle.viewmodel.CreationExtras

/** Hilt's SavedStateHandleHolder: the activity's creation extras while it lives ([i]). */
class e_2 {
    @JvmField
    var i: CreationExtras? = null

    /** True while no extras are attached. */
    fun c(): Boolean = i == null
}
