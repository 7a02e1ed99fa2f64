/*
 * Builds each row in code as a vertical LinearLayout holding the image, label and title, then
 * fills it for one article on bind. Replacing items redraws the whole list, and a tap on a row
 * passes the article's url to the navigator.
 */
package articles

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.widgets.model.BlogArticleUiModel
import holders.WidgetAppType
import image.ImageLoader
import navigation.Navigator

/**
 * The articles of a recommended-articles widget, one row each: picture, title, and the source as
 * category label when [showCategoryLabel]; left-aligned when [alignLeft]. A tap opens the article.
 */
class ArticleAdapter(
    private val imageLoader: ImageLoader,
    private val navigator: Navigator,
    private val showCategoryLabel: Boolean,
    private val alignLeft: Boolean,
    private val widgetAppType: WidgetAppType,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<ArticleAdapter.Holder>() {

    var items: List<BlogArticleUiModel> = emptyList()
        set(value) {
            field = value
            // There is no per-item diff, so any new list rebinds every row, and an empty list
            // clears them all.
            notifyDataSetChanged()
        }

    /**
     * Keeps the three child views so that binding never has to look them up.
     */
    class Holder(val row: LinearLayout, val image: ImageView, val label: TextView, val title: TextView) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val image = ImageView(context)
        val label = TextView(context)
        val title = TextView(context)
        /**
         * The order of addView sets the row from top to bottom: picture, then label, then title.
         */
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(image); addView(label); addView(title)
        }
        return Holder(row, image, label, title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = items[position]
        holder.row.gravity = if (alignLeft) Gravity.START else Gravity.CENTER_HORIZONTAL
        holder.title.text = article.title
        holder.label.text = article.source
        // Both conditions must hold for the label to show. For example, showCategoryLabel true
        // with a null source hides it.
        holder.label.visibility = if (showCategoryLabel && article.source != null) android.view.View.VISIBLE else android.view.View.GONE
        val image = article.imagePath
        // Visibility is set both ways because rows are recycled, so a row that showed a picture
        // hides it for an article without one.
        holder.image.visibility = if (image == null) android.view.View.GONE else android.view.View.VISIBLE
        if (image != null) imageLoader.loadUrl(image).h().into(holder.image)
        // The listener is replaced on every bind, so a recycled row opens the article it now
        // shows.
        holder.row.setOnClickListener { navigator.openLink(article.url) }
    }

    override fun getItemCount() = items.size
}
