/*
 * Checks that each widget of a homepage tab is drawn by its view holder with the data the server
 * provides for it. openHomepageTab goes from home's feeds tab to the named homepage tab. It waits
 * for the widget adapter to hold 11 items and lays the list out tall enough that every position
 * has a holder. The test then casts each holder's binding to the type expected at that position
 * and checks its text, counts, visibility and the links it opens.
 */
package com.quaranix.messenger.android.home

import android.os.Looper
import com.quaranix.messenger.android.people.signedIn
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.homepage.HomepageFragment
import com.google.android.material.tabs.TabLayout
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.people.waitFor
import app.ui.binding.BookmarkingWidgetBinding
import app.ui.binding.ButtonWidgetBinding
import app.ui.binding.VideoWidgetBinding
import bindings.WidgetDownloadsBinding
import bindings.WidgetLatestFilesBinding
import bindings.WidgetLatestWikiArticlesBinding
import bindings.WidgetSingleFileBinding
import bindings.WidgetWikiArticleBinding
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import com.quaranix.messenger.android.ui.waitForFrames
import databinding.ImageWidgetBinding
import databinding.MediaWidgetBinding
import databinding.RecommendedBlogWidgetBinding
import holders.WidgetViewHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardWidgetsTest {

    @Before
    fun signIn() {
        // The widget data checked below is what this account's homepage holds.
        signedIn("alice")
    }

    /**
     * Links open through activities started on the application; this returns the next one's data
     * Uri as text, or null when none was started.
     */
    private fun lastOpened(): String? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.data?.toString()

    @Test
    fun theLinkFileWikiPictureAndMediaWidgetsAreDrawnByTheirHolders() {
        val (_, list) = openHomepageTab()
        // The widget order is fixed: each position from 0 to 10 holds one widget type, so a
        // different order fails the casts below.
        val holders = (0 until 11).map { list.findViewHolderForAdapterPosition(it) as WidgetViewHolder }
        // The cast is unchecked, so the type is confirmed only when the binding's fields are used.
        fun <T> binding(i: Int) = holders[i].binding as T
        fun count(view: RecyclerView) = view.adapter!!.itemCount
        // Idling the main looper lets the holders' posted work finish before their views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val bookmarks = binding<BookmarkingWidgetBinding>(0).bookmarkList
        assertEquals(2, count(bookmarks))
        // The bookmark list is laid out by hand so that its first row has a holder to tap.
        bookmarks.measure(0, 0); bookmarks.layout(0, 0, 1000, 1000)
        bookmarks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("https://docs.tenant.example/handbook", lastOpened())
        val button = binding<ButtonWidgetBinding>(1).button
        assertEquals("Book a room", button.text.toString())
        button.performClick()
        assertEquals("https://rooms.tenant.example", lastOpened())
        assertEquals("Town hall", binding<VideoWidgetBinding>(2).videoTitle.text.toString())

        assertEquals(2, count(binding<WidgetDownloadsBinding>(3).recyclerViewDownloads))
        assertEquals(2, count(binding<WidgetLatestFilesBinding>(4).recyclerViewLatestFilesWidget))
        val wikis = binding<WidgetLatestWikiArticlesBinding>(5)
        assertEquals(1, count(wikis.recyclerViewLatestWikiArticles))
        assertEquals("HR wiki", wikis.titleView.text.toString())
        val wiki = binding<WidgetWikiArticleBinding>(6)
        assertEquals("Holidays", wiki.title.text.toString())
        assertEquals("Carol Example", wiki.user.text.toString())
        val file = binding<WidgetSingleFileBinding>(7)
        assertEquals("plan.xlsx", file.tvAttachmentFileName.text.toString())
        assertEquals("Spreadsheet", file.tvAttachmentSubTitle.text.toString())

        val image = binding<ImageWidgetBinding>(8)
        assertEquals(View.VISIBLE, image.linkLabel.visibility)
        // The image widget's height is half the screen width.
        assertEquals(list.resources.displayMetrics.widthPixels / 2, image.root.layoutParams.height)
        assertEquals(1, count(binding<RecommendedBlogWidgetBinding>(9).recommendedBlogWidgetRecyclerView))

        val media = binding<MediaWidgetBinding>(10)
        assertEquals("Summer party", media.title.text.toString())
        assertEquals(1, count(media.attachmentList))
        assertEquals(View.VISIBLE, media.previewImagesComposeview.visibility)
        assertEquals("2 pictures", media.mediaCount)
    }
}

/**
 * Alice's way to a homepage: home's feeds tab (100), then the homepage's tab [title] ("Team" is hp-team), its 11 widgets
 * laid out so that each has its holder.
 */
fun openHomepageTab(title: String = "Team"): Pair<HomeActivity, RecyclerView> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // Selecting item 100 shows the feeds tab, so activeFragment is then its container.
    home.binding.bottomNavigationView.selectedItemId = 100
    val feeds = home.activeFragment as FeedsContainerFragment
    val tabs = feeds.requireView().requireViewById<TabLayout>(R.id.home_feeds_tabs)
    // Tabs are found by their label; the lookup is repeated because the tabs appear only once the
    // homepages have loaded.
    fun tab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text.toString() == title }
    waitFor("the homepage's tab") { tab() != null }
    // The position is kept so the tabs adapter can give the homepage's id, which picks the right
    // HomepageFragment among those the container holds.
    val position = tab()!!.position
    tab()!!.select()
    fun page() = feeds.childFragmentManager.fragments.filterIsInstance<HomepageFragment>()
        .firstOrNull { it.homepageId == feeds.feedsTabAdapter.getItem(position).id }
    waitForFrames("the widgets") { (page()?.adapter?.itemCount ?: 0) == 11 }
    val list = page()!!.requireView() as RecyclerView
    // An exact width of 1000 and a height of up to 40000 leave room for all 11 widgets at once, so
    // findViewHolderForAdapterPosition returns a holder for each.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.AT_MOST))
    list.layout(0, 0, 1000, 40000)
    return home to list
}
