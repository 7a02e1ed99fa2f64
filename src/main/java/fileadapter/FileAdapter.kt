package fileadapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import navigation.Navigator

/**
 * The files of a widget, one row each: a downloads widget's files ([kind] 0, title else name) or the
 * latest files of an app ([kind] 1, name and author). A tap opens the file's details.
 */
class FileAdapter(private val navigator: Navigator, private val kind: Int) : RecyclerView.Adapter<FileAdapter.Holder>() {

    val items: MutableList<Any> = mutableListOf()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val (id, senderId, text) = when (item) {
            is DownloadWidgetDataResponse -> Triple(item.id, null, item.title ?: item.name)
            is FileDetails -> Triple(item.id, item.senderId, listOfNotNull(item.displayName, item.authorName).joinToString(" · "))
            else -> Triple("", null, item.toString())
        }
        holder.view.text = text
        holder.view.setOnClickListener { widgets.openFileDetails(it, id, senderId) }
    }

    override fun getItemCount() = items.size
}
