package attachments

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.Upload

/** Told when a picked file of the composer is tapped (to remove it). */
interface UploadClickListener {
    fun onItemClick(upload: Upload)
}

/** The composer's picked files, one row each; a tap hands the file to [listener]. */
class AttachmentsAdapter(private val listener: UploadClickListener) : RecyclerView.Adapter<AttachmentsAdapter.Holder>() {

    var items: List<Upload> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val upload = items[position]
        holder.view.text = upload.name
        holder.view.setOnClickListener { listener.onItemClick(upload) }
    }

    override fun getItemCount() = items.size
}

/** The attach buttons of the sub-comments' composer. */
interface CommentsHandler : feed.MediaPickCallback {
    fun openFilePicker()

    /** An outside picker takes over: the keyboard goes, a loader shows until its result. */
    fun onAttachmentsHidden()
}

/** The sub-comments composer's picked files, one row each; a tap tells the fragment's [feed.UploadCallback]. */
class CommentAdapter : androidx.recyclerview.widget.ListAdapter<model.UploadItem, AttachmentsAdapter.Holder>(
    object : androidx.recyclerview.widget.DiffUtil.ItemCallback<model.UploadItem>() {
        override fun areItemsTheSame(oldItem: model.UploadItem, newItem: model.UploadItem) = oldItem.uri == newItem.uri
        override fun areContentsTheSame(oldItem: model.UploadItem, newItem: model.UploadItem) = oldItem == newItem
    },
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AttachmentsAdapter.Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: AttachmentsAdapter.Holder, position: Int) {
        val upload = getItem(position)
        holder.view.text = upload.name
        holder.view.setOnClickListener {
            (androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(it) as? feed.UploadCallback)?.onItemClick(upload)
        }
    }
}
