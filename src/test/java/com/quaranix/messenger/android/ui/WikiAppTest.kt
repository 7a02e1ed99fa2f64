package com.quaranix.messenger.android.ui

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagedList
import app.di.AppGraph
import app.ui.detail.WikiArticleAdapter
import app.ui.detail.WikiViewModel
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import com.quaranix.messenger.android.people.signedIn
import com.quaranix.messenger.android.people.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WikiAppTest {

    @Test
    fun theWikiAppListsTheServersArticlesWithTheirLikesAndTheAdapterDrawsThem() {
        signedIn("alice")
        val viewModel = WikiViewModel(
            AppGraph.get(), AppGraph.get(), AppGraph.get(), AppGraph.get(),
            SavedStateHandle(mapOf("appId" to "app-wiki", "senderId" to "p-hr")),
        )
        var list: PagedList<WikiArticle>? = null
        viewModel.pagedList.observeForever { list = it }
        waitFor("the wiki's articles") { list?.isNotEmpty() == true }

        val article = list!![0]!!
        assertEquals("Holidays", article.title)
        assertEquals(1, article.likeCount?.count)
        assertEquals("Wiki", viewModel.titleLiveData.value)

        var clicked: WikiArticle? = null
        val adapter = WikiArticleAdapter({ clicked = it }, viewModel.translationsRepository)
        adapter.submitList(list)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Holidays", holder.binding.title.text.toString())
        assertEquals(View.GONE, holder.binding.articleCount.visibility)
        holder.binding.root.performClick()
        assertEquals(article, clicked)
    }
}
