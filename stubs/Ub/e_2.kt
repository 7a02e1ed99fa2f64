package Ub

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in for the otaliastudios autocomplete library's RecyclerViewPresenter (not served): what
 * the popup shows, a list made by [instantiateAdapter] and filled by [onQuery]. [e] is its
 * context, [D] the click provider its Autocomplete registered.
 */
abstract class e_2 {
    var e: Context? = null
    var D: Any? = null

    protected abstract fun instantiateAdapter(): RecyclerView.Adapter<*>

    /** The text typed after the popup's trigger changed to [query]. */
    abstract fun onQuery(query: CharSequence?)

    /** The popup's content: a fresh list over a fresh adapter. */
    fun getView(): ViewGroup = RecyclerView(e!!).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = instantiateAdapter()
    }
}
