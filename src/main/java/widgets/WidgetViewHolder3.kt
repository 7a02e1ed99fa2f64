/*
 * Binds two widget kinds in one holder, choosing the branch by the binding it was built with. The
 * first is an image widget sized from its source aspect ratio, with an optional link and a long
 * press. The second is a recommended blog widget that lists articles. urlNavigator is set only by
 * the image constructor and translationsRepository only by the blog one, so each lateinit property
 * is unset in the other branch. bind matches on the binding type, casts the widget settings to the
 * matching class and rebuilds views and listeners on every call.
 */
package widgets

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import articles.ArticleAdapter
import com.quaranix.messenger.android.R
import common.WidgetAppType
import common.WidgetViewHolder
import data.ImageWidgetSettings
import data.RecommendedArticleWidgetSettings
import databinding.ImageWidgetBinding
import databinding.RecommendedBlogWidgetBinding
import extensions.setGoneIf
import extensions.setVisibleIf
import image.ImageLoader
import model.BlogArticlesWidgetUiModel
import model.Widget
import navigation.Navigator
import navigation.UrlNavigator
import preview.PreviewManager
import translations.TranslationsRepository
import util.dp

class WidgetViewHolder3 : WidgetViewHolder {

    val imageLoader: ImageLoader
    val navigator: Navigator
    /**
     * Set only by the ImageWidgetBinding constructor; reading it in a blog holder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urlNavigator: UrlNavigator
        private set
    /**
     * Set only by the RecommendedBlogWidgetBinding constructor, and only the blog branch reads it.
     */
    lateinit var translationsRepository: TranslationsRepository
        private set
    val widgetAppType: WidgetAppType
    val lifecycleOwner: LifecycleOwner

    constructor(
        binding: ImageWidgetBinding,
        imageLoader: ImageLoader,
        urlNavigator: UrlNavigator,
        navigator: Navigator,
        widgetAppType: WidgetAppType,
        previewManager: PreviewManager,
        lifecycleOwner: LifecycleOwner,
    ) : super(binding) {
        this.imageLoader = imageLoader
        this.urlNavigator = urlNavigator
        this.navigator = navigator
        this.widgetAppType = widgetAppType
        this.lifecycleOwner = lifecycleOwner
    }

    constructor(
        binding: RecommendedBlogWidgetBinding,
        navigator: Navigator,
        imageLoader: ImageLoader,
        translationsRepository: TranslationsRepository,
        widgetAppType: WidgetAppType,
        lifecycleOwner: LifecycleOwner,
    ) : super(binding) {
        this.navigator = navigator
        this.imageLoader = imageLoader
        this.translationsRepository = translationsRepository
        this.widgetAppType = widgetAppType
        this.lifecycleOwner = lifecycleOwner
    }

    override fun bind(widget: Widget, position: Int) {
        // Each branch smart-casts binding, and each assumes the widget settings match that
        // binding's widget kind.
        when (binding) {
            is ImageWidgetBinding -> {
                val widgetSettings = widget.settings as ImageWidgetSettings

                binding.apply {
                    // Height is derived from the full screen width in pixels, not from the view's
                    // own measured width.
                    val screenWidth = root.context.resources.displayMetrics.widthPixels

                    val sourceHeight = widgetSettings.height
                    val senderId = widgetSettings.senderId
                    val sourceWidth = widgetSettings.width

                    if (sourceHeight != null && sourceWidth != null) {
                        if (sourceHeight > 0 && sourceWidth > 0) {
                            // Height is the screen width times the height-to-width ratio; a ratio
                            // of 0.5 on a 1080 px wide screen gives 540 px.
                            val aspectRatio = sourceHeight / sourceWidth
                            root.layoutParams.height = (screenWidth * aspectRatio).toInt()
                        } else {
                            // A zero or negative dimension collapses the widget to zero height.
                            root.layoutParams.height = 0
                        }
                    } else {
                        // Without known dimensions the image is a third of the screen width high
                        root.layoutParams.height = (screenWidth * 0.33333334f).toInt()
                    }

                    val documentId = widgetSettings.documentId
                    // The URL is built even when senderId is null; then no image is loaded, but
                    // the long-press handler still uses this URL.
                    val url = "/web/senders/$senderId/documents/$documentId?type=XL"

                    senderId?.let {
                        imageLoader.load(
                            url,
                            senderId,
                            documentId,
                            lifecycleOwner,
                            imageLoader.load(url, senderId, documentId, lifecycleOwner, null),
                        ).h().into(imageView)
                    }

                    // Only homepage widgets get zero horizontal margins on the link container, and
                    // every other app type gets 16 dp on each side.
                    if (widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
                        linkContainer.setHorizontalMargins(16.dp, 16.dp)
                    } else {
                        linkContainer.setHorizontalMargins(0, 0)
                    }

                    // A blank link such as "  " counts as none, so the label is hidden and the
                    // click listener cleared, and a recycled holder keeps no stale link.
                    if (widgetSettings.link != null && widgetSettings.link.isNotBlank()) {
                        linkLabel.visibility = View.VISIBLE
                        linkContainer.setOnClickListener {
                            urlNavigator.openUrl(widgetSettings.link)
                        }
                    } else {
                        linkLabel.visibility = View.GONE
                        linkContainer.setOnClickListener(null)
                    }

                    // The long press is attached whether or not a link exists, and it navigates
                    // with the image URL rather than the link.
                    linkContainer.setOnLongClickListener {
                        navigator.navigate(url)
                        true
                    }
                }
            }

            is RecommendedBlogWidgetBinding -> {
                val widgetSettings = widget.settings as RecommendedArticleWidgetSettings

                // Each bind creates a new adapter, configured from this widget's settings, so no
                // article list carries over from a previous bind.
                val articleAdapter = ArticleAdapter(
                    imageLoader,
                    navigator,
                    widgetSettings.showCategoryLabel,
                    widgetSettings.alignLeft,
                    widgetAppType,
                    lifecycleOwner,
                )

                binding.recommendedBlogWidgetRecyclerView.apply {
                    layoutManager = LinearLayoutManager(binding.root.context)
                    adapter = articleAdapter
                }

                // A null or empty subtitle falls back to the translated default; otherwise the
                // given subtitle is wrapped in MutableLiveData before being set on the binding.
                val subtitle =
                    if (widgetSettings.subtitle == null || widgetSettings.subtitle.isEmpty()) {
                        translationsRepository.getString(R.string.recommended_blog_widget_subtitle)
                    } else {
                        MutableLiveData(widgetSettings.subtitle)
                    }

                binding.subtitle = subtitle

                val title =
                    translationsRepository.getString(R.string.recommended_blog_widget_title)

                binding.title = title

                // noArticle stays true when content is null, so missing content shows the same
                // empty state as an empty article list.
                var noArticle = true

                widget.content?.let {
                    // The cast throws if content is anything but BlogArticlesWidgetUiModel.
                    noArticle = (it as BlogArticlesWidgetUiModel).articles.isEmpty()
                }

                // One flag drives the empty-state text and the list in opposite directions, so
                // only one of the two shows.
                binding.noArticleText.setVisibleIf(noArticle)
                binding.recommendedBlogWidgetRecyclerView.setGoneIf(noArticle)

                widget.content?.let {
                    // When content is null the new adapter keeps whatever items it starts with.
                    articleAdapter.items = (it as BlogArticlesWidgetUiModel).articles
                }
            }
        }
    }
}
