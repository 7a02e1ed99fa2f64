package app.host

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** A fragment as a binding holder sees it: the owners of its views (ownerData) and its own lifecycle. */
typealias ActivityHost = Fragment

val Fragment.ownerData: LiveData<LifecycleOwner>
    get() = viewLifecycleOwnerLiveData

val Fragment.lifecycleRegistry: Lifecycle
    get() = lifecycle
