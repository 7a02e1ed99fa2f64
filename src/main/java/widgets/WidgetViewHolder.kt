/*
 * Binds one of three widget layouts: a single featured blog article, a list of latest blog
 * articles, or a plugin page inside a WebView. Each constructor stores a view-type number and its
 * dependencies in untyped fields, and bind casts them back for the branch that number selects. The
 * article branch fills text, image and click listeners from the article in widget.content. The
 * list branch hands the articles to a new adapter. The plugin branch configures the WebView and
 * wraps the plugin's source in a generated iframe page, which is sized from the plugin's ratio.
 * Messages from that page reach the app through a JavaScript bridge wrapping a message handler.
 */
package widgets

import widgets.base.WidgetAppType
import widgets.base.BaseWidgetViewHolder
import app.util.DensityUtils
import app.extensions.linkSpan
import app.extensions.toVisibility
import timber.log.Timber
import app.net.UrlUtils
import app.ui.binding.LatestBlogArticlesWidgetBinding
import app.ui.binding.ArticleWidgetBinding
import app.ui.binding.PluginWidgetBinding
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import app.blog.LatestBlogArticleAdapter
import app.navigation.Navigator
import app.image.ImageLoader
import com.quaranix.messenger.android.feature.widgets.model.Widget
import com.quaranix.messenger.android.feature.widgets.model.WidgetContentUiModel
import app.storage.SharedPrefsStorage
import app.webview.PluginWebChromeClient
import app.ui.compose.PluginMessageHandler
import app.translations.TranslationsRepository
import com.quaranix.messenger.android.R
import android.annotation.SuppressLint
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.SpannableString
import android.text.TextUtils
import android.webkit.WebSettings
import kotlinx.serialization.json.Json
import com.quaranix.messenger.android.io.api.CoyoApiInterface

@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
class WidgetViewHolder : BaseWidgetViewHolder {
    /**
     * Builds the article-list holder. WidgetAppType goes into extraDependency, and the
     * LifecycleOwner is later passed to the list adapter.
     */
    constructor(binding: LatestBlogArticlesWidgetBinding, navigator: Navigator, imageLoader: ImageLoader, widgetAppType: WidgetAppType, lifecycleOwner: LifecycleOwner) : super(binding) {
        this.viewType = 1
        this.navigator = navigator
        this.imageLoader = imageLoader
        this.extraDependency = widgetAppType
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Builds the single-article holder, storing TranslationsRepository in extraDependency for the
     * title string.
     */
    constructor(binding: ArticleWidgetBinding, navigator: Navigator, translationRepository: TranslationsRepository, imageLoader: ImageLoader, lifecycleOwner: LifecycleOwner) : super(binding) {
        this.viewType = DEFAULT_VIEW_TYPE
        this.navigator = navigator
        this.extraDependency = translationRepository
        this.imageLoader = imageLoader
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * Builds the plugin holder. Here navigator holds SharedPrefsStorage, imageLoader the API
     * interface, extraDependency the Json parser, and lifecycleOwner the nullable
     * PluginWebChromeClient.
     */
    constructor(binding: PluginWidgetBinding, sharedPrefsStorage: SharedPrefsStorage, jsonParser : Json, coyoApiInterface: CoyoApiInterface, pluginWebChromeClient: PluginWebChromeClient?) : super(binding) {
        this.viewType = 2
        this.navigator = sharedPrefsStorage
        this.imageLoader = coyoApiInterface
        this.extraDependency = jsonParser
        this.lifecycleOwner = pluginWebChromeClient
    }

    /**
     * Selects the bind branch: DEFAULT_VIEW_TYPE for one article, 1 for the list, 2 for the
     * plugin. Any other value binds nothing.
     */
    val viewType: Int
    val navigator: Any
    val imageLoader: Any
    val extraDependency : Any
    /**
     * Nullable only because the plugin constructor accepts a null chrome client. The other
     * constructors store a LifecycleOwner.
     */
    val lifecycleOwner : Any?

    override fun bind(widget: Widget, position: Int) {
        when (viewType) {
            DEFAULT_VIEW_TYPE -> {
                val viewBinding = binding as ArticleWidgetBinding
                val content = widget.content
                // Content of any other type skips the whole branch, leaving the views as they
                // were.
                if (content is WidgetContentUiModel.LatestBlogArticleUiModel) {
                    val translationsRepository = extraDependency as TranslationsRepository
                    val article = content.article
                    // Exactly one view is visible: the container at index 0 when an article
                    // exists, or the empty state at index 1 when it is null.
                    listOf(viewBinding.articleContainer, viewBinding.emptyState).forEachIndexed { index, view ->
                        view.isVisible = if (index == 0) article != null else article == null
                    }
                    viewBinding.translatedTitle = translationsRepository.getLiveString(R.string.stream_overview_widget_time_error)
                    article?.run {
                        viewBinding.articleTitle.text = title

                        viewBinding.articleTitle.setOnClickListener(ArticleAction(this@run, this@WidgetViewHolder, 0))

                        // A null date shows an empty string.
                        viewBinding.articleDate.text = date?.let {
                            DensityUtils.formatDate(it)
                        } ?: ""

                        viewBinding.articleImage.apply {
                            // The image is loaded only when both sizes are present, passed as
                            // spacerSizeUniTy then spacerSizeUniFi. Otherwise the image view is
                            // hidden.
                            if (spacerSizeUniFi != null && spacerSizeUniTy != null) {
                                isVisible = true
                                with((imageLoader as ImageLoader)) {
                                    load(imageUrl(), spacerSizeUniTy, spacerSizeUniFi, lifecycleOwner as LifecycleOwner, requestOptions(imageUrl() ))
                                }.into(this)
                            } else {
                                isVisible = false
                            }

                        }
                        viewBinding.articleSummary.text = summary

                        viewBinding.articleSource.text = source ?: ""
                        // The link resource is formatted into the template with an empty second
                        // argument. The same resource string is then given to linkSpan, so the
                        // spanned text matches what is displayed. Tapping the span opens the
                        // stream overview through the Navigator.
                        val spannable =
                            SpannableString(viewBinding.root.resources.getString(R.string.stream_overview_widget_text, viewBinding.root.resources.getString(R.string.stream_overview_widget_link), ""))
                        val linkString = viewBinding.root.resources.getString(R.string.stream_overview_widget_link)

                        spannable.linkSpan(linkString) {
                            (navigator as Navigator).openStreamOverview()
                        }

                        viewBinding.articleLink.apply {
                            text = spannable
                            setOnClickListener(ArticleAction(this@WidgetViewHolder, this@run, 1))
                        }

                        // The whole article layout, the link, the title and the read-more button
                        // each get their own ArticleAction with a distinct trailing integer.
                        viewBinding.articleLayout.setOnClickListener(ArticleAction(this@WidgetViewHolder, this@run, 2))

                        viewBinding.readMoreButton.apply {
                            this.text = readMore
                            setOnClickListener(ArticleAction(this@run, this@WidgetViewHolder, 3))
                        }
                    }
                }
            }

            1 -> {
                val settings = widget.settings as WidgetSettings.LatestBlogArticleWidgetSettings
                // A new adapter is built on every bind using the teaser and image flags from the
                // settings. It is then attached to the list and fed through submitList.
                val adapter = LatestBlogArticleAdapter(
                    imageLoader as ImageLoader,
                    navigator as Navigator,
                    settings.showTeaser,
                    settings.showImage,
                    extraDependency as WidgetAppType,
                    lifecycleOwner as LifecycleOwner
                )
                with(binding as LatestBlogArticlesWidgetBinding) {
                    articleList.apply {
                        layoutManager = LinearLayoutManager(root.context)
                        this.adapter = adapter
                    }

                    val content = widget.content
                    // Only content of this type fills the list and empty view. Other content
                    // leaves the new adapter empty and the empty view untouched.
                    if (content is WidgetContentUiModel.LatestBlogArticlesUiModel) {
                        adapter.submitList(content.articles)

                        emptyView.apply {
                            // If the settings give no empty text, a resource string is used
                            // instead. The empty view's visibility follows whether the article
                            // list is empty.
                            text = settings.emptyText ?: context.getString(R.string.empty_articles)
                            visibility = content.articles.isEmpty().toVisibility()
                        }
                    }
                }
            }

            2 -> {
                // The client may be null, in which case no custom chrome client is set on the
                // WebView.
                val pluginWebChromeClient = lifecycleOwner as PluginWebChromeClient?
                val sharedPrefsStorage = navigator as SharedPrefsStorage

                with(binding as PluginWidgetBinding) {
                    with(webView) {
                        // Enables JavaScript, DOM storage and the database. A wide viewport with
                        // overview mode fits the page to the screen width. Zoom is supported
                        // without built-in controls, and the user agent comes from storage.
                        with(settings) {
                            javaScriptEnabled = true
                            javaScriptCanOpenWindowsAutomatically = true
                            domStorageEnabled = true
                            databaseEnabled = true
                            allowFileAccess = true
                            loadWithOverviewMode = true
                            useWideViewPort = true
                            setSupportZoom(true)
                            builtInZoomControls = false
                            userAgentString = sharedPrefsStorage.userAgent
                            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                        }

                        webChromeClient = pluginWebChromeClient

                        // These casts throw ClassCastException if the widget's content or settings
                        // are not plugin types.
                        val pluginContent = widget.content as WidgetContentUiModel.PluginWidgetUiModel
                        val pluginSettings = widget.settings as WidgetSettings.PluginWidgetSettings

                        // The iframe source is read from the src attribute of the plugin HTML,
                        // with defaultSrc passed as the fallback.
                        val src = DensityUtils.extractAttribute(pluginContent.html, "src", pluginSettings.defaultSrc)
                        val urls: Set<String> = if (pluginContent.urls.isEmpty()) {
                            setOf(("https://" + UrlUtils.host(src)))
                        } else {
                            pluginContent.urls.toSet()
                        }

                        // The handler gets the holder, plugin settings and content. The bridge
                        // wrapping it is registered below under the name the page script calls.
                        val messageHandler = PluginMessageHandler(5, this@WidgetViewHolder, pluginSettings, pluginContent)
                        val jsBridge = JsBridge(messageHandler)

                        // Either a "width:height" ratio scaled to the screen width, or a fixed height
                        var height = 0.0
                        try {
                            // Example: ratio "16:9" on a 1080 px wide screen gives 1080 / (16/9) =
                            // 607.5, so height is 607 px. For "16:9:4", first and last give 16/4.
                            // A ratio without a colon, such as "300", is used directly as the
                            // height. A non-numeric part like "a:9" throws, is logged, and leaves
                            // height 0.
                            val pluginRatio = pluginContent.ratio?.takeIf { it.contains(":") }?.split(":")
                            if (pluginRatio != null) {
                                val w = pluginRatio.first().toDouble()
                                val h = pluginRatio.last().toDouble()
                                height = (context.resources.displayMetrics.widthPixels) / (w / h)
                            } else {
                                pluginContent.ratio?.takeIf { it.isNotEmpty() }?.toDoubleOrNull()?.let {
                                    height = it
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                        // Truncated to whole pixels. Zero means no height attribute on the iframe
                        // and no change to the view's layout height.
                        val heightPx = height.toInt()

                        // Registered before the page loads, so the Android object exists when the
                        // page script runs. The script passes every object-typed message to
                        // receiveMessage as JSON with its origin.
                        addJavascriptInterface(jsBridge, "Android")

                        // The script resizes the iframe when a message's sub is "setHeight". Any
                        // other non-object message is parsed as JSON, and its token is posted into
                        // the iframe for its origin. htmlEncode escapes quotes and angle brackets
                        // so src stays inside the attribute. A null MIME type loads the data as
                        // text/html.
                        loadDataWithBaseURL(
                            urls.firstOrNull(),
                            """
      <html>
          <head>
              <meta name="viewport" content="width=device-width" />
          </head>
      
          <style>
              .container {
                  overflow: hidden;
                  height:0;
              }
              .container iframe {
                  position: absolute;
                  top: 0;
                  left: 0;
                  border: 0;
                  width: 100%;
              }
          </style>
      
          <body class="container">
              <script>
                  window.addEventListener("message", (message) => {
                      if (typeof message.data === "object") {
                          Android.receiveMessage(JSON.stringify(message.data), message.origin);
                          
                          if(message.data.sub === "setHeight"){
                             document.getElementById("plugin-iframe").height = message.data.height + 'px';
                          }
                      } else {
                          var obj = JSON.parse(message.data);
                          document.getElementById("plugin-iframe").contentWindow.postMessage(obj.token, obj.origin);
                      }
                  });
              </script>
              <iframe id="plugin-iframe" ${if (heightPx > 0) "height=\"${heightPx}px\"" else ""} src="${TextUtils.htmlEncode(src)}"></iframe>
          </body>
      </html>

      """.trimIndent(), null, null, null
                        )
                        // The params are read, their height is changed only for a positive
                        // heightPx, and they are then reassigned so the WebView lays out again
                        // with the new height.
                        val layoutParams = layoutParams
                        if (heightPx > 0) {
                            layoutParams.height = heightPx
                        }
                        this.layoutParams = layoutParams
                    }
                }

            }

        }

    }

    companion object {
        /**
         * Shared as the view-type value that the article constructor stores and bind matches.
         */
        const val DEFAULT_VIEW_TYPE = 0
    }
}
