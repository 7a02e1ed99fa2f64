package widgets

import android.view.View
import com.quaranix.messenger.android.feature.widgets.model.BlogArticleUiModel
import navigation.Navigator

/**
 * The taps of the blog article widget, by [kind]: 1 (its source link) opens the blog overview, the
 * title (0), the card (2) and "read more" (3) open the article. The holder and the article come in
 * either order.
 */
class ArticleAction(private val first: Any, private val second: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val holder = (first as? WidgetViewHolder ?: second) as WidgetViewHolder
        val article = (first as? BlogArticleUiModel ?: second) as BlogArticleUiModel
        val navigator = holder.navigator as Navigator
        if (kind == 1) navigator.openStreamOverview() else navigator.openUrl(article.url)
    }
}
