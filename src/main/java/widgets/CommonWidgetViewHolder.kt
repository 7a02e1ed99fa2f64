/*
 * Binds one of three widget layouts from a single holder class: a bookmark list, one styled
 * button, or a video card. Each constructor takes the binding for its layout and the dependencies
 * that layout needs. It records a view-type number and stores those dependencies in untyped
 * fields. bind branches on that number and casts the binding, the stored fields and
 * widget.settings back to the types that constructor received, then fills the views. A holder must
 * therefore only be bound to widgets whose settings match the layout it was built for.
 */
package widgets

import widgets.base.WidgetAppType
import widgets.base.BaseWidgetViewHolder
import app.util.DensityUtils
import app.util.ButtonClickAction
import app.extensions.setDrawableSpacing
import app.extensions.setOnClickAction
import app.extensions.dpToPx
import app.ui.binding.BookmarkingWidgetBinding
import app.ui.binding.ButtonWidgetBinding
import app.ui.binding.VideoWidgetBinding
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import app.search.ui.VideoClickAction
import app.bookmarks.BookmarkingAdapter
import app.navigation.Navigator
import app.navigation.UrlNavigator
import app.storage.SharedPrefsStorage
import app.translations.TranslationsRepository
import app.image.ImageLoader
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.widgets.model.Widget
import com.quaranix.messenger.android.feature.widgets.model.WidgetContentUiModel
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.io.persistence.data.ButtonType
import kotlin.coroutines.CoroutineContext

class CommonWidgetViewHolder : BaseWidgetViewHolder {

    /**
     * Selects the bind branch: 0 for bookmarks, 1 for the button, and any other value for video.
     * It is fixed at construction.
     */
    val viewType: Int
    /**
     * The three untyped fields hold different objects per constructor, so their names do not
     * describe their content. For bookmarks they hold UrlNavigator, SharedPrefsStorage and
     * TranslationsRepository. For the button they hold UrlNavigator, the domain String and
     * WidgetAppType. For video they hold Navigator, ImageLoader and WidgetAppType.
     */
    val navigator: Any
    val dataSource: Any
    val widgetAppType: Any

    constructor(
        binding: BookmarkingWidgetBinding,
        urlNavigator: UrlNavigator,
        sharedPrefsStorage: SharedPrefsStorage,
        translationRepository: TranslationsRepository,
    ) : super(binding) {
        this.viewType = 0
        this.navigator = urlNavigator
        this.dataSource = sharedPrefsStorage
        this.widgetAppType = translationRepository
    }

    constructor(
        binding: ButtonWidgetBinding,
        urlNavigator: UrlNavigator,
        domain: String,
        widgetAppType: WidgetAppType,
    ) : super(binding) {
        this.viewType = 1
        this.navigator = urlNavigator
        this.dataSource = domain
        this.widgetAppType = widgetAppType
    }

    constructor(
        binding: VideoWidgetBinding,
        navigator: Navigator,
        imageLoader: ImageLoader,
        coroutineCtx: CoroutineContext,
        widgetAppType: WidgetAppType,
    ) : super(binding) {
        this.viewType = 2
        this.navigator = navigator
        this.dataSource = imageLoader
        this.widgetAppType = widgetAppType
    }

    override fun bind(widget: Widget, position: Int) {
        when (viewType) {
            0 -> {
                // If the settings are of another subtype, this cast throws ClassCastException. The
                // casts below throw the same way if the holder was built by another constructor.
                val settings = widget.settings as WidgetSettings.BookmarkingWidgetSettings
                val binding = binding as BookmarkingWidgetBinding
                // A new adapter is created on every bind and replaces the list's previous adapter.
                val bookmarkingAdapter =
                    BookmarkingAdapter(navigator as UrlNavigator, dataSource as SharedPrefsStorage)
                val translationsRepository = widgetAppType as TranslationsRepository

                binding.translatedTitle =
                    translationsRepository.getLiveString(R.string.coyo_notification_bookmark_widget_title)

                // A null, empty or whitespace-only title falls back to the translated no-item
                // string. Any other title is wrapped in MutableLiveData untrimmed.
                if (settings.title?.trim().isNullOrEmpty()) {
                    binding.translations =
                        translationsRepository.getLiveString(R.string.coyo_notification_bookmark_widget_noitem)
                } else {
                    binding.translations = MutableLiveData(settings.title)
                }

                binding.bookmarkList.apply {
                    layoutManager = LinearLayoutManager(binding.root.context)
                    adapter = bookmarkingAdapter
                    setEmptyView(binding.emptyView)
                }

                // The list is cleared before refilling, so a rebind never appends to old items. A
                // null settings.items leaves the adapter empty.
                synchronized(bookmarkingAdapter) {
                    bookmarkingAdapter.items.clear()
                    settings.items?.let { bookmarkingAdapter.items.addAll(it) }
                    bookmarkingAdapter.notifyDataSetChanged()
                }
            }

            1 -> {
                val settings = widget.settings as WidgetSettings.ButtonWidgetSettings
                val binding = binding as ButtonWidgetBinding
                binding.button.apply {
                    // The click action is attached before the label check, so the button reacts to
                    // taps even when settings.label is null.
                    setOnClickAction(ButtonClickAction(7, settings, this, this@CommonWidgetViewHolder))

                    // With a null label, no text, spacing, background or color is set, and the
                    // button keeps whatever it already had.
                    if (settings.label != null){
                        text = settings.label
                        // Every app type except the homepage gets drawable spacing of 16; the
                        // homepage gets 0.
                        if (widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
                            setDrawableSpacing(16, 16)
                        } else {
                            setDrawableSpacing(0, 0)
                        }
                        // Each listed type sets its own rounded background and a text color. Any
                        // other type leaves both unchanged.
                        when (settings.type) {
                            ButtonType.BTN_DANGER -> {
                                setBackgroundResource(R.drawable.round_btn_danger)
                                setTextColor(context.getColor(R.color.error_0))
                            }

                            ButtonType.BTN_DEFAULT -> {
                                setBackgroundResource(R.drawable.round_btn_default)
                                setTextColor(context.getColor(R.color.neutral_10))
                            }

                            ButtonType.BTN_INFO -> {
                                setBackgroundResource(R.drawable.round_btn_info)
                                setTextColor(context.getColor(R.color.error_0))
                            }

                            ButtonType.BTN_PRIMARY -> {
                                setBackgroundResource(R.drawable.round_btn_primary)
                                setTextColor(context.getColor(R.color.error_0))
                            }

                            ButtonType.BTN_SUCCESS -> {
                                setBackgroundResource(R.drawable.round_btn_success)
                                setTextColor(context.getColor(R.color.error_0))
                            }

                            ButtonType.BTN_WARNING -> {
                                setBackgroundResource(R.drawable.round_btn_warning)
                                setTextColor(context.getColor(R.color.error_0))
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> {
                val binding = binding as VideoWidgetBinding
                val settings = widget.settings as WidgetSettings.VideoWidgetSettings
                // A null or blank title hides its view. Otherwise the view is set visible
                // explicitly, so a view hidden by an earlier bind is shown again. The description
                // below follows the same rule.
                if (settings.title.isNullOrBlank()) {
                    binding.videoTitle.isVisible = false
                } else {
                    binding.videoTitle.apply {
                        isVisible = true
                        text = settings.title
                    }
                }
                if (settings.description.isNullOrBlank()) {
                    binding.videoDescription.isVisible = false
                } else {
                    binding.videoDescription.apply {
                        isVisible = true
                        text = settings.description
                    }
                }

                if (widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
                    binding.videoCard.setIconSize(DensityUtils.dp(16), DensityUtils.dp(16))
                } else {
                    binding.videoCard.setIconSize(0, 0)
                }

                // The click listener is set even when no video content or URL exists; in that case
                // no thumbnail is loaded.
                binding.videoThumbnail.setOnClickListener(VideoClickAction(5, settings, this@CommonWidgetViewHolder))
                (widget.content as? WidgetContentUiModel.VideoUiModel)?.let { video ->
                    if (!video.url.isNullOrBlank()) {
                        // 16:9 thumbnail over the screen width in dp, minus 32dp of margins
                        val displayMetrics = binding.root.context.resources.displayMetrics
                        // Worked example: 1080 px at density 2.625 gives about 411.4 dp.
                        // Subtracting 32 gives 379.4, and multiplying by 0.5625 gives about 213.4.
                        // That is truncated to 213 and passed through dpToPx.
                        val width = displayMetrics.widthPixels / displayMetrics.density
                        binding.videoThumbnail.layoutParams.height =
                            ((width - 32F) * 0.5625F).toInt().dpToPx()
                        (dataSource as ImageLoader)
                            .loadUrl(DensityUtils.toEmbedUrl(video.url))
                            .into(binding.videoThumbnail)
                    }
                }
            }
        }
    }
}
