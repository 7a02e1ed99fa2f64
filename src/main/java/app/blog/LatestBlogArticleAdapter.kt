/*
 * Builds each row in code as a vertical layout of image, title and teaser, then fills it from a
 * BlogArticleUiModel. ListAdapter diffs submitted lists with Diff, matching rows by id and
 * redrawing rows whose models are not equal. The teaser and the image each show only when their
 * setting is on and the article has non-blank text for them. A tap on a row opens the article's
 * url through the navigator.
 */
package app.blog

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.quaranix.messenger.android.feature.widgets.model.BlogArticleUiModel
import holders.WidgetAppType
import navigation.Navigator
import util.dpToPx

/** The rows of the latest blog articles widget: title, teaser and image as the widget's settings say; a tap opens the article. */
class LatestBlogArticleAdapter(
    private val imageLoader: ImageLoader,
    private val navigator: Navigator,
    private val showTeaser: Boolean,
    private val showImage: Boolean,
    private val widgetAppType: WidgetAppType,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<BlogArticleUiModel, LatestBlogArticleAdapter.Row>(Diff) {

    class Row(val layout: LinearLayout, val title: TextView, val teaser: TextView, val image: ImageView) : RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val context = parent.context
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Homepage widgets get no side padding. All other widgets get 16dp at start and end,
            // converted to pixels by dpToPx.
            val margin = if (widgetAppType == WidgetAppType.APP_TYPE_HOMEPAGE) 0 else 16.dpToPx()
            setPaddingRelative(margin, 0, margin, 0)
        }
        val image = ImageView(context)
        val title = TextView(context)
        val teaser = TextView(context)
        /**
         * The order of addView sets the on-screen order: image, then title, then teaser.
         */
        listOf(image, title, teaser).forEach { layout.addView(it) }
        return Row(layout, title, teaser, image)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val article = getItem(position)
        holder.title.text = article.title
        holder.teaser.text = article.summary
        // For example, with showTeaser true and a summary of "  ", the teaser is hidden because
        // blank counts as missing.
        holder.teaser.visibility = if (showTeaser && !article.summary.isNullOrBlank()) android.view.View.VISIBLE else android.view.View.GONE
        val image = article.imagePath
        holder.image.visibility = if (showImage && !image.isNullOrBlank()) android.view.View.VISIBLE else android.view.View.GONE
        // Repeats the visibility test, so no load starts for an image that is hidden.
        if (showImage && !image.isNullOrBlank()) {
            // Hands the loader the article's spacer sizes, the owner's lifecycle and request
            // options built for this path.
            imageLoader.load(image, article.spacerSizeUniTy, article.spacerSizeUniFi, lifecycleOwner, imageLoader.requestOptions(image)).into(holder.image)
        }
        holder.layout.setOnClickListener { navigator.openUrl(article.url) }
    }

    private object Diff : DiffUtil.ItemCallback<BlogArticleUiModel>() {
        /**
         * The same id means the same article. Equality of the whole model decides whether the row
         * redraws.
         */
        override fun areItemsTheSame(oldItem: BlogArticleUiModel, newItem: BlogArticleUiModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: BlogArticleUiModel, newItem: BlogArticleUiModel) = oldItem == newItem
    }
}
