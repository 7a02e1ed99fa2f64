/*
 * Shows pages of wiki articles as list rows, one title each plus a child-article count, and sends
 * taps to the click listener. onCreateViewHolder inflates a row and gives the holder this adapter
 * and the listener. onBindViewHolder then reads the translations repository back through the
 * holder.
 */
package app.ui.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagedListAdapter

import app.activity.hilt.ArticleDiffCallback
import app.translations.TranslationsRepository

import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

import app.ui.binding.WikiArticleItemBinding

class WikiArticleAdapter(
    val onClickWiki: WikiClickListener,
    val translationsRepository: TranslationsRepository,
) : PagedListAdapter<WikiArticle, WikiArticleViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: WikiArticleViewHolder, position: Int) {
        // A null item leaves the row as it was.
        getItem(position)?.let { article ->
            with(holder.binding) {
                title.text = article.title

                // article count — only show when there are child articles
                val ic = article.wikiArticles
                // For example, 3 child articles shows the count with a label formatted from 3,
                // while null or 0 hides it.
                if (ic != null && ic > 0) {
                    articleCount.visibility = View.VISIBLE
                    articleCountLabel = holder.adapter.translationsRepository.formattedTranslation(
                        R.string.articles_count,
                        ic,
                    )
                } else {
                    articleCount.visibility = View.GONE
                }

                // click listener hands the article to the holder's click callback
                root.setOnClickListener { holder.onClickWiki.onClickWiki(article) }

                // Applies the new label and text at once, so a reused row does not show the
                // previous article's values for a frame.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WikiArticleViewHolder {
        val binding = WikiArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        return WikiArticleViewHolder(this, binding, onClickWiki)
    }

    companion object {
        val DIFF_CALLBACK = ArticleDiffCallback(4)
    }
}
