/*
 * Shows each file in a list as a plain TextView with its name. Tapping a row opens the file's URL
 * through the link handler.
 */
package timeline

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import data.ParagraphBlockDataResponse
import image.ImageLoader
import links.LinkMessageClickedHandler

/** The files of a post or widget, one row each (name); a tap opens the file through [handler]. */
class TimelineDetailsLinkAndAttachmentPreviewAdapter(
    private val imageLoader: ImageLoader,
    private val handler: LinkMessageClickedHandler,
) : RecyclerView.Adapter<TimelineDetailsLinkAndAttachmentPreviewAdapter.Holder>() {

    /**
     * Setting this calls no notify method, so the caller has to notify the adapter after replacing
     * the list.
     */
    var items: List<ParagraphBlockDataResponse> = emptyList()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val file = items[position]
        holder.view.text = file.name
        // Each bind sets a new listener that holds this row's file, so a recycled view opens the
        // right URL.
        holder.view.setOnClickListener { handler.openUrl(file.url) }
    }

    override fun getItemCount() = items.size
}
