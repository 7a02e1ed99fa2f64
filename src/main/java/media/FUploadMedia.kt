/*
 * Shows link previews as plain TextViews in a list: each row joins title and address, and a tap
 * passes the preview to the listener. DiffUtil keys rows by url and compares whole previews to
 * decide whether to rebind.
 */
package media

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.model.LinkPreviewResponse
import createitem.LinkPreviewListener

/** The link previews suggested for a post (title and address); a tap adds one to the post. */
class FUploadMedia(private val listener: LinkPreviewListener) : ListAdapter<LinkPreviewResponse, FUploadMedia.Holder>(Diff) {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val preview = getItem(position)
        /**
         * listOfNotNull drops a missing title or url, so a preview with only a url shows one line.
         */
        holder.view.text = listOfNotNull(preview.title, preview.url).joinToString("\n")
        /**
         * The listener is set again on each bind so a recycled row reports its current preview.
         */
        holder.view.setOnClickListener { listener.addLinkPreview(preview) }
    }

    private object Diff : DiffUtil.ItemCallback<LinkPreviewResponse>() {
        override fun areItemsTheSame(oldItem: LinkPreviewResponse, newItem: LinkPreviewResponse) = oldItem.url == newItem.url
        override fun areContentsTheSame(oldItem: LinkPreviewResponse, newItem: LinkPreviewResponse) = oldItem == newItem
    }
}
