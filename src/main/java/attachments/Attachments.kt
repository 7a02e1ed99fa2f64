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
