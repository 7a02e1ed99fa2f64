package app.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** A detail screen; [relatedId] is the item the shown one belongs to, once it is loaded. */
open class DetailFragment : Fragment() {
    val relatedId = MutableLiveData<String?>()
}
