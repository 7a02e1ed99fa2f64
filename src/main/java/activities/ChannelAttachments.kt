package activities

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.channel.DatabaseLiveData
import app.channel.openWhenDownloaded
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import javax.inject.Inject
import listeners.AttachmentsListener

/** An attachment of a channel as its grid shows it. */
data class ChannelAttachmentItem(val id: String, val name: String, val contentType: String?, val url: String?)

/**
 * The attachments of the channel named by the screen's `channelId`, newest first, with the
 * channel's name as [header]; [loading] while they are read.
 */
class AttachmentsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val database: CoyoDatabase,
) : ViewModel() {
    private val channelId: String = savedStateHandle.get<String>("channelId").orEmpty()

    val loading = MutableLiveData(true)

    val attachments: LiveData<List<ChannelAttachmentItem>> = DatabaseLiveData(database, arrayOf("attachment")) {
        val list = ArrayList<ChannelAttachmentItem>()
        database.openHelper.readableDatabase.query(
            "SELECT id, COALESCE(displayName, name, id), originalMimeType, COALESCE(localUri, downloadUrl) FROM attachment " +
                "WHERE channelId = ? ORDER BY created DESC",
            arrayOf<Any?>(channelId),
        ).use { c -> while (c.moveToNext()) list.add(ChannelAttachmentItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3))) }
        loading.postValue(false)
        list
    }

    val header: LiveData<String> = DatabaseLiveData(database, arrayOf("channel")) {
        database.openHelper.readableDatabase.query("SELECT name FROM channel WHERE id = ?", arrayOf<Any?>(channelId))
            .use { if (it.moveToFirst()) it.getString(0).orEmpty() else "" }
    }

    val isEmpty: LiveData<Boolean> = attachments.map { it.isEmpty() }
}

/** The attachment grid: one cell per attachment (its name); a click goes to [listener] with the whole list. */
class AttachmentsAdapter(private val listener: AttachmentsListener) : RecyclerView.Adapter<AttachmentsAdapter.Holder>() {
    /** As the attachments screen makes it (SwitchingAction 4); the cells show names, no thumbnails, so loader and formatter go unused. */
    constructor(imageLoader: app.image.ImageLoader, imageUrlFormatter: util.ImageUrlFormatter, listener: AttachmentsListener) : this(listener)

    var items: List<ChannelAttachmentItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        TextView(parent.context).apply {
            setBackgroundResource(R.drawable.chat_bubble)
            setPadding(16, 48, 16, 48)
        },
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].name
        holder.text.setOnClickListener { listener.onAttachmentClicked(holder.bindingAdapterPosition, items) }
    }

    override fun getItemCount(): Int = items.size
}

/** Each attachment takes one of the grid's three spans. */
class SpanLookup(private val activity: Activity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}

/**
 * Opens attachments of a list with the app that shows their type: the copy on this device, or
 * the file downloaded first. One without an address is not opened.
 */
class AttachmentNavigator(private val activity: Activity) {
    fun openAttachments(position: Int, list: List<*>) {
        val item = list.getOrNull(position) as? ChannelAttachmentItem ?: return
        if (item.url == null) return
        val downloader = app.di.AppGraph.get(app.channel.AttachmentDownloader::class.java)
        (activity as androidx.activity.ComponentActivity).openWhenDownloaded(downloader.transferQueue.download(item.id), downloader, item.id, item.contentType)
    }
}
