/*
 * Builds the view pager's pages of a feeds screen from a list of apps, choosing each page's
 * fragment by the app's key and passing ids through its arguments. setTabs swaps the whole list;
 * ids come from key plus id, so the pager keeps a page's fragment and state while the same app
 * stays in the list.
 */
package feeds

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.article.WikiListFragment
import app.feed.domain.FeedType
import app.homepage.HomepageFragment
import com.quaranix.messenger.android.feature.home.timeline.TimelineFragment
import com.quaranix.messenger.android.io.model.receive.AppResponse

/**
 * The pages of a feeds screen, one per app of the sender: the timeline page is the timeline list,
 * every other app a page with its name.
 */
class FeedsTabAdapter(
    fragment: Fragment,
    private val feedType: FeedType,
    private val senderId: String,
    private val senderName: String?,
    private val canCreateTimelineItem: Boolean,
) : FragmentStateAdapter(fragment) {

    val tabs = ArrayList<AppResponse>()

    /**
     * Throws for a position outside the current tabs.
     */
    fun getItem(position: Int): AppResponse = tabs[position]

    /** Replaces the pages. */
    fun setTabs(apps: List<AppResponse>) {
        tabs.clear()
        tabs.addAll(apps)
        // Every page is rebound; the stable ids below decide which fragments survive.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * For example, key "wiki" and id "42" give the hash of "wiki42".
     */
    override fun getItemId(position: Int): Long = (tabs[position].key + tabs[position].id).hashCode().toLong()

    /**
     * Must use the same formula as getItemId, or the pager would drop the fragments of tabs still
     * shown.
     */
    override fun containsItem(itemId: Long): Boolean = tabs.any { (it.key + it.id).hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val app = tabs[position]
        return when (app.key) {
            "timeline" -> TimelineFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("createTimelineItemPermission", canCreateTimelineItem)
                    // An app's useCase, when set, replaces the screen's sender as the timeline's
                    // sender.
                    putString("senderId", app.useCase ?: senderId)
                    putString("senderName", senderName)
                    putSerializable("feedType", feedType)
                }
            }
            "notifications" -> notifications.HomeNotificationsFragment()
            "form" -> com.quaranix.messenger.android.feature.apps.form.FormAppFragment().apply {
                arguments = Bundle().apply {
                    // The app's own sender wins; the screen's sender is the fallback, as for the
                    // wiki and file-library pages.
                    putString("senderId", app.senderId ?: senderId)
                    putString("appId", app.id)
                }
            }
            "wiki" -> WikiListFragment().apply {
                arguments = Bundle().apply {
                    putString("senderId", app.senderId ?: senderId)
                    putString("appId", app.id)
                }
            }
            "blog" -> news.BlogArticlesFragment().apply {
                arguments = Bundle().apply { putString("appId", app.id) }
            }
            "file-library" -> com.quaranix.messenger.android.feature.apps.documents.DocumentsAppFragment().apply {
                arguments = Bundle().apply {
                    putString("senderId", app.senderId ?: senderId)
                    putString("appId", app.id)
                }
            }
            "homepage" -> HomepageFragment().apply {
                // A homepage page gets only the app id, under homepageId.
                arguments = Bundle().apply { putString("homepageId", app.id) }
            }
            else -> AppPageFragment().apply {
                arguments = Bundle().apply {
                    putString("appKey", app.key)
                    // With no display name the key itself is shown, so an app keyed "calendar"
                    // reads "calendar".
                    putString("appName", app.displayName ?: app.key)
                }
            }
        }
    }

    /** A feed page of an app that has no list of its own here: its name. */
    class AppPageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply {
                gravity = Gravity.CENTER
                // Without arguments the label stays empty.
                text = arguments?.getString("appName")
            }
    }
}
