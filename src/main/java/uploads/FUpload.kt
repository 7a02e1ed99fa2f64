/*
 * Lists uploads, each in a plain TextView showing its name and file info. DiffUtil matches rows by
 * uri, and a tap passes that row's upload to the listener.
 */
package uploads

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.channel.ItemClickCallback
import model.Upload

/** The post composer's picked files, one row each (name and upload state); a tap tells [listener]. */
class FUpload(private val listener: ItemClickCallback) : ListAdapter<Upload, FUpload.Holder>(Diff) {

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val upload = getItem(position)
        /**
         * Null parts are dropped, so a row with one part shows it with no separator.
         */
        holder.view.text = listOfNotNull(upload.name, upload.htmlFileInfo).joinToString(" · ")
        holder.view.setOnClickListener { listener.onItemClick(upload) }
    }

    private object Diff : DiffUtil.ItemCallback<Upload>() {
        /**
         * Rows with the same uri count as one item, so other field changes only rebind the row.
         */
        override fun areItemsTheSame(oldItem: Upload, newItem: Upload) = oldItem.uri == newItem.uri
        override fun areContentsTheSame(oldItem: Upload, newItem: Upload) = oldItem == newItem
    }
}
