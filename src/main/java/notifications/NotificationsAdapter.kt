package notifications

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.model.EventItem
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.NotificationResponse
import images.ImageLoader
import markdown.MarkdownRenderer
import navigation.Navigator
import retrofit2.Response

/** The notifications screen (HomeNotificationsFragment): its list and refresh views. */
interface NotificationsScreen

/** okhttp's raw response of a Retrofit response, under the property name the code reads. */
internal val Response<*>.raw: okhttp3.Response get() = raw()

/** The list's paged items: how many there are now. */
class NotificationsDiffer(adapter: RecyclerView.Adapter<*>) {
    val paged = AsyncPagedListDiffer(adapter, DIFF)

    fun getItemCount(): Int = paged.itemCount

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<EventItem>() {
            override fun areItemsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: EventItem, newItem: EventItem) = oldItem == newItem
        }
    }
}

/**
 * The rows of the notifications list: the message (Markdown), its author and age; unread rows
 * are bold on a tinted background. Tapping a row marks it read (the view model then opens it).
 */
class NotificationsAdapter(
    val viewModel: NotificationsViewModel,
    val owner: LifecycleOwner,
    val imageLoader: ImageLoader,
    val markwon: MarkdownRenderer,
) : RecyclerView.Adapter<NotificationsAdapter.Holder>() {

    val differ = NotificationsDiffer(this)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.notification_text)!!
        val meta: TextView = view.findViewById<TextView>(R.id.notification_meta)!!
    }

    fun submitList(list: PagedList<EventItem>?) {
        differ.paged.submitList(list)
    }

    /** Reads the stored notifications again. */
    fun refresh() {
        differ.paged.currentList?.dataSource?.invalidate()
    }

    override fun getItemCount(): Int = differ.getItemCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = differ.paged.getItem(position) ?: return
        val notification = item.notification
        markwon.setMarkdown(holder.text, notification?.message ?: "")
        holder.text.setTypeface(null, if (item.read) Typeface.NORMAL else Typeface.BOLD)
        val age = item.created?.let { DateUtils.getRelativeTimeSpanString(it).toString() }
        holder.meta.text = listOfNotNull(notification?.author?.displayName, age).joinToString(" · ")
        holder.itemView.setBackgroundResource(if (item.read) android.R.color.transparent else R.color.notification_unread_bg)
        holder.itemView.setOnClickListener { viewModel.loadNotification(item) }
    }
}

/** A line between notifications. */
class NotificationDivider(context: Context) : DividerItemDecoration(context, LinearLayoutManager.VERTICAL)

/** Opens what [notification] is about: a post, a channel or a person. */
fun openTarget(context: Context, notification: NotificationResponse) {
    val target = notification.target ?: return
    val id = target.params?.id ?: return
    when (target.name) {
        "timeline-item" -> context.startActivity(
            Intent().setClassName(context, "com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity")
                .putExtra("timelineItemId", id),
        )
        "channel" -> context.startActivity(
            Intent().setClassName(context, "com.quaranix.messenger.android.feature.channel.GroupChannelActivity")
                .putExtra("channelId", id),
        )
        "user" -> (context as? android.app.Activity)?.let { Navigator(it).openContactProfile(id, false) }
    }
}

/** The notifications screen's observers, by kind. */
class HomeNotificationsActions(val fragment: HomeNotificationsFragment, val kind: Int) : (Any?) -> Unit {
    private val list: RecyclerView? get() = fragment.view?.findViewById(R.id.notifications_recycler_view)
    private val refresh: SwipeRefreshLayout? get() = fragment.view?.findViewById(R.id.notifications_swipe_refresh)

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            // the label of "mark all as read"
            2 -> fragment.activity?.invalidateOptionsMenu()
            // a new page of the stored notifications
            4 -> {
                (list?.adapter as? NotificationsAdapter)?.submitList(value as PagedList<EventItem>?)
                refresh?.isRefreshing = false
            }
            // a reload or "mark all as read" running
            5, 6 -> refresh?.isRefreshing = value == true
            // a notification was marked read: open it
            7 -> (value as EventItem?)?.let { item ->
                val notification = item.notification ?: news.NotificationMapper(null, 18)(item).notification
                if (notification != null) fragment.activity?.let { openTarget(it, notification) }
            }
            // all marked read
            8 -> if (value == true) {
                fragment.context?.let { Toast.makeText(it, R.string.notifications_all_read, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
