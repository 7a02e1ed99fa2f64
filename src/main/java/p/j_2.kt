package p

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/** Kind 27: the paging differ's list updates go to the adapter [target] (AdapterListUpdateCallback). */
class j_2(val target: Any, val kind: Int) : ListUpdateCallback by AdapterListUpdateCallback(target as RecyclerView.Adapter<*>)
