/*
 * Builds three feed widgets in code, each rooted in a vertical column made by column, which also
 * gives the root full-width, wrap-content RecyclerView row params. The image widget stacks its
 * picture over a link label. The recommended-articles widget stacks title, subtitle, list and
 * empty text. The media widget stacks title, location icon and text, description, a ComposeView
 * carousel, the count button and the attachment list. Each property setter stores the value and
 * writes its text to the matching view immediately.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import bindingcore.PlainBinding

/**
 * Children are added in argument order, which is their top-to-bottom order on screen.
 */
private fun column(parent: ViewGroup, vararg views: View): LinearLayout =
    LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        views.forEach { addView(it) }
    }

/** An image widget: the picture, and over it the link's label (its container takes the taps). */
class ImageWidgetBinding(root: View, val imageView: ImageView, val linkContainer: LinearLayout, val linkLabel: TextView) : PlainBinding(root) {
    companion object {
        fun inflate(parent: ViewGroup): ImageWidgetBinding {
            val context = parent.context
            val image = ImageView(context)
            val label = TextView(context).apply { text = "↗" }
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Weight 1 lets the image take all of the container's height left over after the
                // label.
                addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                addView(label)
            }
            val root = column(parent, container)
            // Replaces column's wrap-content height with an exact 0 px; the weighted image then
            // fills only whatever height the root is given.
            root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            return ImageWidgetBinding(root, image, container, label)
        }
    }
}

/** A recommended-articles widget: title, subtitle, the articles or the no-article text. */
class RecommendedBlogWidgetBinding(
    root: View,
    private val titleView: TextView,
    private val subtitleView: TextView,
    val recommendedBlogWidgetRecyclerView: RecyclerView,
    val noArticleText: TextView,
) : PlainBinding(root) {
    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
        }

    /** A text, or LiveData of one. */
    var subtitle: Any? = null
        set(value) {
            field = value
            // A LiveData is read once for its current value at set time and is not observed. Other
            // values show through toString, so 42 shows "42" and null clears the text.
            subtitleView.text = ((value as? LiveData<*>)?.value ?: value)?.toString()
        }

    companion object {
        fun inflate(parent: ViewGroup): RecommendedBlogWidgetBinding {
            val context = parent.context
            val title = TextView(context); val subtitle = TextView(context); val list = RecyclerView(context); val empty = TextView(context)
            return RecommendedBlogWidgetBinding(column(parent, title, subtitle, list, empty), title, subtitle, list, empty)
        }
    }
}

/** A media widget: the album's title, place and description, the picture carousel or button, and the other files. */
class MediaWidgetBinding(
    root: View,
    val title: TextView,
    val location: TextView,
    val locationIcon: TextView,
    val description: TextView,
    val previewImagesComposeview: ComposeView,
    val previewImages: TextView,
    val attachmentList: RecyclerView,
) : PlainBinding(root) {
    /** The pictures' count, on the button that opens them. */
    var mediaCount: String? = null
        set(value) {
            field = value
            previewImages.text = value
        }

    companion object {
        fun inflate(parent: ViewGroup): MediaWidgetBinding {
            val context = parent.context
            val title = TextView(context); val location = TextView(context); val locationIcon = TextView(context)
            val description = TextView(context); val compose = ComposeView(context); val previewImages = TextView(context)
            val list = RecyclerView(context)
            // locationIcon is added before location, so on screen the icon sits above the place
            // text even though the constructor takes location first.
            return MediaWidgetBinding(column(parent, title, locationIcon, location, description, compose, previewImages, list),
                title, location, locationIcon, description, compose, previewImages, list)
        }
    }
}
