package mentions

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlinx.coroutines.launch

/**
 * The colleagues offered for the `@` mention being typed in [activity]'s composer: those of
 * [names] (the server's contacts once [loadColleagues] ran) that start with the typed query; a tap
 * puts the name in place of the query.
 */
class FUserMentionSuggestion(private val activity: Activity) : RecyclerView.Adapter<FUserMentionSuggestion.Holder>() {

    var names: List<String> = emptyList()
    private var shown: List<String> = emptyList()
    private var query: String? = null
    var onPicked: (String) -> Unit = {}

    /** Offers the colleagues: the server's contacts, by name. */
    fun loadColleagues() {
        (activity as LifecycleOwner).lifecycleScope.launch {
            try {
                val contacts = AppGraph.get(CoyoApiInterface::class.java).getContacts(null, 100, "displayName,ASC", false, null, null)
                names = contacts.body()?.content.orEmpty().mapNotNull { it.displayName }
                filter(query)
            } catch (e: Exception) {
                timber.log.Timber.w(e)
            }
        }
    }

    /** Shows the names that start with [query] (none for a null query). */
    fun filter(query: String?) {
        this.query = query
        shown = if (query == null) emptyList() else names.filter { it.startsWith(query, ignoreCase = true) }
        notifyDataSetChanged()
    }

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(activity))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.text = shown[position]
        holder.view.setOnClickListener { onPicked(shown[position]) }
    }

    override fun getItemCount() = shown.size
}
