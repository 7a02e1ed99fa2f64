/*
 * Turns a homepage's list of widgets into RecyclerView rows. Each widget's type string is looked
 * up in KEYS, and its index there becomes the row's view type. onCreateViewHolder maps that index
 * back to the string to pick a binding and a holder class. The fragment, Markwon, prefs storage,
 * Json, API, image loader and translations handed to the constructor are passed on to whichever
 * holders need them, together with navigators and helpers made on each creation. Binding is left
 * to each holder's bind, given the widget and its position, and replacing the widgets list redraws
 * every row.
 */
package app.homepage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ArticleWidgetBinding
import app.ui.binding.CodeWidgetBinding
import app.ui.binding.LabelBinding
import app.ui.binding.LatestBlogArticlesWidgetBinding
import app.ui.binding.PluginWidgetBinding
import app.ui.binding.singleTextBinding
import app.ui.binding.titleTextBinding
import app.webview.PluginWebChromeClient
import bindings.WidgetHeadlineBinding
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import databinding.RichTextBinding
import holders.WidgetAppType
import holders.WidgetViewHolder
import io.noties.markwon.Markwon
import kotlinx.serialization.json.Json
import model.Widget
import navigation.Navigator
import navigation.UrlNavigator
import prefs.SharedPrefsStorage
import data.TranslationsRepository
import app.image.ImageLoader
import widgets.CalloutViewHolder
import widgets.HeadlineWidgetViewHolder
import widgets.MultiTypeWidgetViewHolder
import widgets.RichTextWidgetHolder
import widgets.UserProfileWidgetHolder
import databinding.UserProfileBinding
import widgets.WidgetViewHolder as DashboardWidgetHolder
import app.ui.binding.BookmarkingWidgetBinding
import app.ui.binding.ButtonWidgetBinding
import app.ui.binding.VideoWidgetBinding
import app.util.DensityUtils
import bindings.WidgetDownloadsBindingImpl
import bindings.WidgetLatestFilesBindingImpl
import bindings.WidgetLatestWikiArticlesBindingImpl
import bindings.WidgetSingleFileBindingImpl
import bindings.WidgetWikiArticleBindingImpl
import databinding.ImageWidgetBinding
import databinding.MediaWidgetBinding
import databinding.RecommendedBlogWidgetBinding
import decorations.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import links.LinkMessageClickedHandler
import preview.PreviewManager
import util.ImageUrlFormatter
import widgets.CommonWidgetViewHolder
import widgets.MediaWidgetViewHolder
import widgets.WidgetViewHolder2
import widgets.WidgetViewHolder3

/** The widgets of a homepage, each drawn by the holder of its type (the type's key is the view type). */
class WidgetAdapter(
    private val fragment: Fragment,
    private val markwon: Markwon,
    private val storage: SharedPrefsStorage,
    private val json: Json,
    private val api: CoyoApiInterface,
    private val imageLoader: ImageLoader,
    private val translations: TranslationsRepository,
) : RecyclerView.Adapter<WidgetViewHolder>() {

    /**
     * Assigning a new list is the only way the adapter learns of changes: the setter stores the
     * list and then calls notifyDataSetChanged, so every visible row is rebound and no per-item
     * change animations run.
     */
    var widgets: List<Widget> = emptyList()
        set(value) {
            field = value
            // Called only after the field is set, because the rebinding it triggers reads widgets
            // through getItemCount and onBindViewHolder.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = widgets.size

    /**
     * The view type is the index of the widget's type in KEYS, found with indexOf: "TEXT" gives 2
     * and "WIDGET_MEDIA" gives 21, while a type not listed in KEYS gives -1.
     */
    override fun getItemViewType(position: Int): Int = KEYS.indexOf(widgets[position].type)

    /**
     * pictures and userNames are declared below this method but are initialised when the adapter
     * is constructed, so they already exist here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        // requireActivity throws IllegalStateException while the fragment is not attached, so
        // holders can be created only while it is. The activity feeds the Navigator and both
        // IntentHandler instances.
        val activity = fragment.requireActivity()
        val urlNavigator = UrlNavigator
        // A fresh Navigator is made on every call, so holders created in different calls each get
        // their own.
        val navigator = Navigator(activity)
        // Passed to the seven holders that take an app type: callout, divider, latest blog
        // articles, button, video, image and recommended article.
        val homepage = WidgetAppType.APP_TYPE_HOMEPAGE
        // Maps the view type back to its key. Several keys share a holder class and differ only in
        // binding and arguments: CODE and IFRAME both build MultiTypeWidgetViewHolder over
        // CodeWidgetBinding with storage, differing only in the last argument, 0 or 1.
        // WIDGET_MEDIA has no branch of its own and reaches else, which builds the media holder;
        // that holder's link handler opens URLs through navigator.openLink, and its spacing
        // decoration is built with DensityUtils.dp(8). The image branch sets the binding's
        // lifecycleOwner to the fragment's viewLifecycleOwner, which throws if the fragment's view
        // does not exist.
        return when (KEYS[viewType]) {
            "HEADING" -> HeadlineWidgetViewHolder(WidgetHeadlineBinding.inflate(parent))
            "CALLOUT" -> CalloutViewHolder(singleTextBinding(parent), markwon, urlNavigator, homepage)
            "TEXT" -> RichTextWidgetHolder(LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false), markwon, urlNavigator)
            "RTE" -> RichTextWidgetHolder(RichTextBinding.inflate(parent), urlNavigator, fragment, storage)
            "CODE" -> MultiTypeWidgetViewHolder(CodeWidgetBinding.inflate(parent), storage, 0)
            "IFRAME" -> MultiTypeWidgetViewHolder(CodeWidgetBinding.inflate(parent), storage, 1)
            "DIVIDER" -> MultiTypeWidgetViewHolder(titleTextBinding(parent), homepage)
            "PLUGIN" -> DashboardWidgetHolder(PluginWidgetBinding.inflate(parent), storage, json, api, PluginWebChromeClient())
            "WIDGET_USER_PROFILE" -> UserProfileWidgetHolder(UserProfileBinding.inflate(parent), urlNavigator, navigator,
                intents.IntentHandler(activity), imageLoader, translations)
            "WIDGET_BLOG_ARTICLE" ->
                DashboardWidgetHolder(ArticleWidgetBinding.inflate(parent), navigator, translations, imageLoader, fragment)
            "WIDGET_LATEST_BLOG_ARTICLES" ->
                DashboardWidgetHolder(LatestBlogArticlesWidgetBinding.inflate(parent), navigator, imageLoader, homepage, fragment)
            "WIDGET_BOOKMARKING" -> CommonWidgetViewHolder(BookmarkingWidgetBinding.inflate(parent), urlNavigator, storage, translations)
            "WIDGET_BUTTON" -> CommonWidgetViewHolder(ButtonWidgetBinding.inflate(parent), urlNavigator, storage.domain(), homepage)
            "WIDGET_VIDEO" -> CommonWidgetViewHolder(VideoWidgetBinding.inflate(parent), navigator, imageLoader, Dispatchers.Main, homepage)
            "WIDGET_DOWNLOADS" -> WidgetViewHolder2(WidgetDownloadsBindingImpl.inflate(parent), navigator, translations)
            "WIDGET_LATEST_FILES" -> WidgetViewHolder2(WidgetLatestFilesBindingImpl.inflate(parent), navigator, translations, imageLoader)
            "WIDGET_WIKIS_LATEST_ARTICLES" -> WidgetViewHolder2(WidgetLatestWikiArticlesBindingImpl.inflate(parent), navigator, translations)
            "WIDGET_WIKI_ARTICLE" -> WidgetViewHolder2(WidgetWikiArticleBindingImpl.inflate(parent), navigator, translations)
            "WIDGET_SINGLE_FILE" -> WidgetViewHolder2(WidgetSingleFileBindingImpl.inflate(parent), urlNavigator, navigator,
                intents.IntentHandler(activity), imageLoader, translations)
            "WIDGET_IMAGE" -> WidgetViewHolder3(ImageWidgetBinding.inflate(parent).also { it.lifecycleOwner = fragment.viewLifecycleOwner }, pictures, urlNavigator, navigator, homepage,
                PreviewManager(), fragment.viewLifecycleOwner)
            "WIDGET_RECOMMENDED_ARTICLE" ->
                WidgetViewHolder3(RecommendedBlogWidgetBinding.inflate(parent), navigator, pictures, translations, homepage, fragment.viewLifecycleOwner)
            else -> MediaWidgetViewHolder(MediaWidgetBinding.inflate(parent), markwon, urlNavigator, pictures,
                object : LinkMessageClickedHandler { override fun openUrl(url: String) = navigator.openLink(url) },
                SpacingItemDecoration(0, DensityUtils.dp(8), false), navigator, translations, userNames, ImageUrlFormatter())
        }
    }

    /** The workspace's documents as pictures (image, recommended articles and media widgets). */
    private val pictures = image.ImageLoader(imageLoader)

    /** The media holder's p5.i_2 (the form's user names in the build, as FormAppFragment gives it; its carousel does not read it). */
    private val userNames = p5.i_2 { it }

    /**
     * Binding is left wholly to the holder, which gets the widget at this position and the
     * position itself. The holder was created for this row's view type, so it matches the widget's
     * type.
     */
    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) = holder.bind(widgets[position], position)

    /**
     * KEYS fixes the view types, and both getItemViewType and onCreateViewHolder must read this
     * same list. A type listed here without its own branch in onCreateViewHolder is drawn by the
     * media holder from the else branch. Reordering the list renumbers the view types, and an
     * entry repeated would only ever get its first index.
     */
    companion object {
        /** The widget types a homepage draws. */
        val KEYS = listOf(
            "HEADING", "CALLOUT", "TEXT", "RTE", "CODE", "IFRAME", "DIVIDER", "PLUGIN",
            "WIDGET_BLOG_ARTICLE", "WIDGET_LATEST_BLOG_ARTICLES", "WIDGET_USER_PROFILE",
            "WIDGET_BOOKMARKING", "WIDGET_BUTTON", "WIDGET_VIDEO", "WIDGET_DOWNLOADS", "WIDGET_LATEST_FILES",
            "WIDGET_WIKIS_LATEST_ARTICLES", "WIDGET_WIKI_ARTICLE", "WIDGET_SINGLE_FILE", "WIDGET_IMAGE",
            "WIDGET_RECOMMENDED_ARTICLE", "WIDGET_MEDIA",
        )
    }
}
