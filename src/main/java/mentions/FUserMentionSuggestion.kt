package mentions

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The colleagues offered for the `@` mention being typed in [activity]'s composer: those of
 * [names] that start with the typed query; a tap puts the name in place of the query.
 */
class FUserMentionSuggestion(private val activity: Activity) : RecyclerView.Adapter<FUserMentionSuggestion.Holder>() {

    var names: List<String> = emptyList()
    private var shown: List<String> = emptyList()
    var onPicked: (String) -> Unit = {}

    /** Shows the names that start with [query] (none for a null query). */
    fun filter(query: String?) {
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
