/*
 * Shows wiki widget articles as plain TextView rows. Callers fill the public articles list and
 * call refresh, and a tap on a row asks the navigator to open that article.
 */
package wikiadapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.persistence.data.WikiArticleWidget
import data.TranslationsRepository
import navigation.Navigator

/** The latest articles of a wiki widget, one row each (title); a tap opens the article. */
class WikiArticleAdapter(private val navigator: Navigator, private val translations: TranslationsRepository) :
    RecyclerView.Adapter<WikiArticleAdapter.Holder>() {

    val articles: MutableList<WikiArticleWidget> = mutableListOf()

    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    /**
     * Redraws every row; it is needed after articles changes, because the list does not notify.
     */
    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = articles[position]
        holder.view.text = article.title
        // The listener captures this position's article, so a recycled row gets its new article on
        // rebind.
        holder.view.setOnClickListener { navigator.openWikiArticle(article.appId, article.id, 0) }
    }

    override fun getItemCount() = articles.size
}
