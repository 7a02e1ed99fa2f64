/*
 * Shows a blog app's latest articles in a list and, inside BlogArticlesActivity, the comments of
 * one chosen article below it. When the view is created, the fragment restores the chosen article
 * id, wires the adapter and loads the articles once from the server. When loading ends, the
 * article whose id is remembered gets its comments shown. Later taps go through onArticleClicked.
 * It either shows the comments in place through showComments, or leaves for another screen through
 * the navigator.
 */
package news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.commitNow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import timber.log.Timber

/**
 * The latest articles of a blog app (argument `appId`), newest first, from the server. In
 * BlogArticlesActivity the chosen article (argument `articleId` at first) shows its comments
 * under the list; elsewhere (a feed's blog page) a tap opens that screen.
 */
class BlogArticlesFragment : fragments.BaseFragment(R.layout.fragment_blog_articles) {

    /**
     * Re-read from the arguments on each access. It is null when there is no argument, and then
     * listOfNotNull sends an empty id list.
     */
    private val appId get() = arguments?.getString("appId")
    private val adapter = Articles()
    /**
     * The article whose comments are shown. It is saved in onSaveInstanceState, so it survives
     * recreation.
     */
    private var shownArticleId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved choice wins over the starting argument. Without this, rotating would jump back
        // to the article the screen opened with.
        shownArticleId = savedInstanceState?.getString("articleId") ?: arguments?.getString("articleId")
        view.findViewById<RecyclerView>(R.id.blog_articles_list)!!.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        launch {
            try {
                val response = AppGraph.get(CoyoApiInterface::class.java)
                    .getLatestBlogArticles(LatestBlogArticleListRequest(appIds = listOfNotNull(appId)))
                // The body is used only when the call succeeded. A failure or a null body throws
                // an HttpException, which the catch below logs, and the list stays empty.
                adapter.articles = response.body().takeIf { response.isSuccessful } ?: throw retrofit2.HttpException(response)
                // If no loaded article matches the remembered id, or the id is null, no comments
                // are shown.
                adapter.articles.firstOrNull { it.id == shownArticleId }?.let { showComments(it) }
            } catch (e: Exception) {
                Timber.w(e, "Blog articles could not be loaded")
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("articleId", shownArticleId)
    }

    private fun onArticleClicked(article: LatestBlogArticleResponse) {
        // Only BlogArticlesActivity has the comments container. Everywhere else, the tap opens the
        // articles screen with this article chosen.
        if (activity is BlogArticlesActivity) showComments(article) else navigator.openBlogArticles(appId, article.id)
    }

    /** The comments of [article] under the list. */
    private fun showComments(article: LatestBlogArticleResponse) {
        // Set first, so that onSaveInstanceState keeps this choice.
        shownArticleId = article.id
        val container = requireView().findViewById<View>(R.id.blog_article_comments)!!
        container.visibility = View.VISIBLE
        // Reuses the CommentsFragment already in the container, for example one the fragment
        // manager restored, so repeated taps don't stack fragments. commitNow attaches a new one
        // at once, before setCommentable runs on it.
        val comments = childFragmentManager.findFragmentById(R.id.blog_article_comments) as CommentsFragment?
            ?: CommentsFragment().also { childFragmentManager.commitNow { add(R.id.blog_article_comments, it) } }
        comments.setCommentable(Commentable(article.id, TargetTypeEnum.BLOG_ARTICLE.value, true))
    }

    private inner class Articles : RecyclerView.Adapter<Articles.Holder>() {
        var articles: List<LatestBlogArticleResponse> = emptyList()
            set(value) {
                field = value
                // Rebinds the whole list, since no diffing is done.
                notifyDataSetChanged()
            }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById<TextView>(R.id.blog_article_title)!!
            val teaser: TextView = view.findViewById<TextView>(R.id.blog_article_teaser)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_blog_article, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val article = articles[position]
            holder.title.text = article.title
            holder.teaser.text = article.teaserText
            // The listener captures this row's article, so a recycled row always opens what it
            // shows now.
            holder.itemView.setOnClickListener { onArticleClicked(article) }
        }

        override fun getItemCount() = articles.size
    }
}
