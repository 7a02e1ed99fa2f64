package com.quaranix.messenger.android.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedList
import androidx.viewpager2.widget.ViewPager2
import app.article.WikiListFragment
import app.feed.domain.FeedType
import app.ui.detail.WikiArticleViewHolder
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.comments.rows
import com.quaranix.messenger.android.feature.home.news.FeedsContainerFragment
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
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
            wiki?.view != null && wiki!!.binding.list.visibility == View.VISIBLE && rows(wiki!!.binding.list).isNotEmpty()
        }
        val article = (wiki!!.viewModel.pagedList.value as PagedList<WikiArticle>)[0]!!
        assertEquals(1, article.likeCount?.count)
        val holder = wiki!!.binding.list.findViewHolderForAdapterPosition(0) as WikiArticleViewHolder
        assertEquals("Holidays", holder.binding.title.text.toString())
        holder.binding.root.performClick()
        assertEquals("/web/apps/app-wiki/articles/wk-holidays", shadowOf(feeds.requireActivity()).nextStartedActivity.data?.path)
    }
}

/** Page p-hr's feeds screen, switched to its app tab [key] once the stand-in's apps of the page are there. */
fun openPageAppTab(key: String): FeedsContainerFragment {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    val activity = controller.setup().get()
    val feeds = FeedsContainerFragment().apply {
        arguments = Bundle().apply {
            putString("senderId", "p-hr")
            putSerializable("feedType", FeedType.PAGE_INFO)
        }
    }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feeds).commitNow()
    waitForFrames("the page's apps") { feeds.feedsTabAdapter.tabs.any { it.key == key } }
    feeds.requireView().requireViewById<ViewPager2>(R.id.home_feeds_pager).currentItem =
        feeds.feedsTabAdapter.tabs.indexOfFirst { it.key == key }
    return feeds
}
