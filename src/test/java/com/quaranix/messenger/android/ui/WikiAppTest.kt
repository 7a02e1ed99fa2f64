/*
 * A Robolectric test of a page's wiki tab, plus openPageAppTab, which the file, form and wiki
 * tests all use to reach a page's app tab. openPageAppTab builds PageSubscriptionDetailActivity
 * from openPage's intent, waits for a FeedsContainerFragment whose tabs include the key, and
 * points its ViewPager2 at that tab. Each test then polls the fragment's child fragments for the
 * tab's own fragment. Here the test reads the first article's likes and title from the view
 * model's paged list and its row, then taps the row and checks the path of the started intent.
 */
package com.quaranix.messenger.android.ui

import android.view.View
import androidx.paging.PagedList
import androidx.viewpager2.widget.ViewPager2
import app.article.WikiListFragment
import app.ui.detail.WikiArticleViewHolder
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.comments.rows
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.PageSubscriptionDetailActivity
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import com.quaranix.messenger.android.people.openPage
import com.quaranix.messenger.android.people.signedIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WikiAppTest {

    @Test
    fun aPagesWikiTabListsTheServersArticlesWithTheirLikesAndOpensOne() {
        signedIn("alice")
        val feeds = openPageAppTab("wiki")

        var wiki: WikiListFragment? = null
        waitForFrames("the wiki's articles") {
            wiki = feeds.childFragmentManager.fragments.filterIsInstance<WikiListFragment>().firstOrNull()
            // The fragment may exist before its view and before the list is shown and filled, so
            // all three are checked.
            wiki?.view != null && wiki!!.binding.list.visibility == View.VISIBLE && rows(wiki!!.binding.list).isNotEmpty()
        }
        // Item 0 is asserted non-null because a paged list can hold null placeholders for items
        // not yet loaded.
        val article = (wiki!!.viewModel.pagedList.value as PagedList<WikiArticle>)[0]!!
        assertEquals(1, article.likeCount?.count)
        val holder = wiki!!.binding.list.findViewHolderForAdapterPosition(0) as WikiArticleViewHolder
        assertEquals("Holidays", holder.binding.title.text.toString())
        holder.binding.root.performClick()
        // The path ends with the article's id, wk-holidays.
        assertEquals("/web/apps/app-wiki/articles/wk-holidays", shadowOf(feeds.requireActivity()).nextStartedActivity.data?.path)
    }
}

/** Page [name]'s screen as the pages screen opens it (Navigator.openPage), its feed switched to its app tab [key] once the stand-in's apps of the page are there. */
fun openPageAppTab(key: String, name: String = "HR"): FeedsContainerFragment {
    val page = Robolectric.buildActivity(PageSubscriptionDetailActivity::class.java, openPage(name)).setup().get()
    var feeds: FeedsContainerFragment? = null
    waitForFrames("the page's apps") {
        feeds = page.supportFragmentManager.fragments.filterIsInstance<FeedsContainerFragment>().firstOrNull()
        // The page's tabs come from the server, so the key may appear only after some polls;
        // without this wait, indexOfFirst below would give -1.
        feeds?.view != null && feeds!!.feedsTabAdapter.tabs.any { it.key == key }
    }
    // Moving the pager makes the tab's fragment appear among feeds' child fragments, where the
    // callers look for it.
    feeds!!.requireView().requireViewById<ViewPager2>(R.id.home_feeds_pager).currentItem =
        feeds!!.feedsTabAdapter.tabs.indexOfFirst { it.key == key }
    return feeds!!
}
