package app.screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** A screen drawn by Compose from a list of items. */
open class ComposeFragment : Fragment()

/** A list screen's items and whether a load is running. */
class FlagsHolder {
    val items = MediatorLiveData<Any?>()
    val loading = MutableLiveData(false)
}
