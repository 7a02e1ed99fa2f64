/*
 * Builds widget views in code rather than from layout files, and each binding holds the views that
 * its callers fill. Every builder stacks its views with column. The article and bookmarking
 * bindings also copy a LiveData's current text into a view when it is assigned. Two helpers return
 * data-binding types whose views are made here.
 */
package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import bindingcore.PlainBinding
import com.google.android.material.textview.MaterialTextView

/**
 * Children are added in argument order, each filling the width and wrapping its height. The
 * RecyclerView params let the outer column serve as a list item. A column nested in another column
 * has them replaced by the LinearLayout params that its parent's addView passes.
 */
private fun column(parent: ViewGroup, vararg views: View): LinearLayout =
    LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        views.forEach { addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
    }

/** A code or iframe widget: its [webView]; a plugin's view is [pluginWebView] (the same view for a plugin). */
open class CodeWidgetBinding(root: View, val webView: WebView, val pluginWebView: WebView) : PlainBinding(root) {
    companion object {
        fun inflate(parent: ViewGroup): CodeWidgetBinding {
            val webView = WebView(parent.context)
            // One WebView fills both roles, so webView and pluginWebView are the same object.
            return CodeWidgetBinding(column(parent, webView), webView, webView)
        }
    }
}

/** A plugin widget: the WebView that runs the plugin's page. */
class PluginWidgetBinding(root: View, webView: WebView) : CodeWidgetBinding(root, webView, webView) {
    companion object {
        fun inflate(parent: ViewGroup): PluginWidgetBinding {
            val webView = WebView(parent.context)
            return PluginWidgetBinding(column(parent, webView), webView)
        }
    }
}

/** One blog article: its card (title, date, image, summary, source, links) or the empty state. */
class ArticleWidgetBinding(
    root: View,
    val titleView: TextView,
    val articleContainer: LinearLayout,
    val emptyState: TextView,
    val articleTitle: TextView,
    val articleDate: TextView,
    val articleImage: ImageView,
    val articleSummary: TextView,
    val articleSource: TextView,
    val articleLink: TextView,
    val articleLayout: LinearLayout,
    val readMoreButton: Button,
) : PlainBinding(root) {
    /** The widget's heading. */
    var translatedTitle: LiveData<String>? = null
        set(value) {
            field = value
            // Only the value at assignment time is copied, so later changes to the LiveData do not
            // reach the view; a null LiveData or a null value clears the text.
            titleView.text = value?.value
        }

    companion object {
        fun inflate(parent: ViewGroup): ArticleWidgetBinding {
            val context = parent.context
            val title = TextView(context)
            val date = TextView(context)
            val image = ImageView(context)
            val summary = TextView(context)
            val source = TextView(context)
            val link = TextView(context)
            val readMore = Button(context)
            val articleTitle = TextView(context)
            // The article fields stack in layout, which sits with the link inside container. The
            // root column then holds the heading, container and empty text, so the link lies below
            // the card rather than in it.
            val layout = column(parent, articleTitle, date, image, summary, source, readMore)
            val container = column(parent, layout, link)
            val empty = TextView(context)
            // The positional arguments must line up with the constructor: the heading title first,
            // then the container, the empty text, the article views, the link, the layout and the
            // button.
            return ArticleWidgetBinding(column(parent, title, container, empty), title, container, empty, articleTitle, date,
                image, summary, source, link, layout, readMore)
        }
    }
}

/** The latest blog articles: their list, or the empty text. */
class LatestBlogArticlesWidgetBinding(root: View, val articleList: RecyclerView, val emptyView: TextView) : PlainBinding(root) {
    companion object {
        fun inflate(parent: ViewGroup): LatestBlogArticlesWidgetBinding {
            val list = RecyclerView(parent.context)
            val empty = TextView(parent.context)
            return LatestBlogArticlesWidgetBinding(column(parent, list, empty), list, empty)
        }
    }
}

/** SingleTextBinding2 over a TextView made here. */
fun singleTextBinding(parent: ViewGroup): SingleTextBinding2 {
    val text = TextView(parent.context)
    // The overrides do nothing and z() returns false, so this binding never reports pending work;
    // its component is null.
    return object : SingleTextBinding2(null, column(parent, text), text) {
        override fun B() {}
        override fun F(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
        override fun w() {}
        override fun z(): Boolean = false
    }
}

/** TitleTextBinding over a MaterialTextView made here. */
fun titleTextBinding(parent: ViewGroup): TitleTextBinding {
    val text = MaterialTextView(parent.context)
    text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // The MaterialTextView is itself the root, with RecyclerView params so that it can be a list
    // item directly, unlike the column-wrapped bindings.
    return TitleTextBindingImpl(null, text)
}

/** A bookmarking widget: its heading, title, list of links, or the empty text. */
class BookmarkingWidgetBinding(
    root: View,
    private val headingView: TextView,
    private val titleView: TextView,
    val bookmarkList: com.quaranix.messenger.android.ui.recyclerview.EmptyRecyclerView,
    val emptyView: TextView,
) : PlainBinding(root) {
    /** The widget's heading. */
    var translatedTitle: LiveData<String>? = null
        set(value) {
            field = value
            // Both setters copy the current value only once, so a later LiveData update leaves the
            // text as it was.
            headingView.text = value?.value
        }

    /** The title the widget was given, or the text shown without one. */
    var translations: LiveData<String>? = null
        set(value) {
            field = value
            titleView.text = value?.value
        }

    companion object {
        fun inflate(parent: ViewGroup): BookmarkingWidgetBinding {
            val context = parent.context
            val list = com.quaranix.messenger.android.ui.recyclerview.EmptyRecyclerView(context)
            val heading = TextView(context)
            val title = TextView(context)
            val empty = TextView(context)
            // The views stack as heading, title, list, then empty text.
            return BookmarkingWidgetBinding(column(parent, heading, title, list, empty), heading, title, list, empty)
        }
    }
}

/** A button widget: its [button]. */
class ButtonWidgetBinding(root: View, val button: Button) : PlainBinding(root) {
    companion object {
        fun inflate(parent: ViewGroup): ButtonWidgetBinding {
            val button = Button(parent.context)
            return ButtonWidgetBinding(column(parent, button), button)
        }
    }
}

/** The card of a video widget: its thumbnail with the play icon over it. */
class VideoCardView(context: android.content.Context) : android.widget.FrameLayout(context) {
    val thumbnail = ImageView(context)
    val playIcon = ImageView(context).apply { setImageResource(android.R.drawable.ic_media_play) }

    init {
        addView(thumbnail, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Added after the thumbnail, the play icon draws over it, centred in the card.
        addView(playIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
    }

    /** The play icon's size in px; 0 x 0 hides it. */
    fun setIconSize(width: Int, height: Int) {
        // The new params keep the icon centred. Only a 0 in either dimension hides it:
        // setIconSize(48, 0) gives GONE and setIconSize(48, 48) gives VISIBLE. Negative values
        // such as MATCH_PARENT leave it visible.
        playIcon.layoutParams = LayoutParams(width, height, android.view.Gravity.CENTER)
        playIcon.visibility = if (width == 0 || height == 0) View.GONE else View.VISIBLE
    }
}

/** A video widget: title, description and the card with the video's thumbnail. */
class VideoWidgetBinding(
    root: View,
    val videoTitle: TextView,
    val videoDescription: TextView,
    val videoCard: VideoCardView,
    val videoThumbnail: ImageView,
) : PlainBinding(root) {
    companion object {
        fun inflate(parent: ViewGroup): VideoWidgetBinding {
            val context = parent.context
            val title = TextView(context)
            val description = TextView(context)
            val card = VideoCardView(context)
            // The card sits between the title and the description, and videoThumbnail is the
            // card's own thumbnail, not a separate view.
            return VideoWidgetBinding(column(parent, title, card, description), title, description, card, card.thumbnail)
        }
    }
}
