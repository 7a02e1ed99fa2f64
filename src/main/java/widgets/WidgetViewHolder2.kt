/*
 * Binds one of five widget layouts in a list. Each constructor takes a different binding type and
 * records a matching type code, and bind switches on that code to fill the layout from the
 * widget's settings and content. The downloads, latest-files and latest-wiki-articles widgets
 * attach a freshly built adapter to their RecyclerView and copy items into it under the adapter's
 * lock. The single-article and single-file widgets set their views directly. Headlines come from
 * the translations repository as live data and reach the binding in a fixed sequence: register it,
 * set the field, raise a dirty bit under the binding's monitor, notify and request a rebind.
 */
package widgets

import android.text.SpannableString
import android.text.method.LinkMovementMethod

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager

import com.quaranix.messenger.android.R

import attachments.AttachmentTypeMapping

import bindings.WidgetDownloadsBinding
import bindings.WidgetDownloadsBindingImpl
import bindings.WidgetLatestFilesBinding
import bindings.WidgetLatestFilesBindingImpl
import bindings.WidgetLatestWikiArticlesBinding
import bindings.WidgetLatestWikiArticlesBindingImpl
import bindings.WidgetSingleFileBinding
import bindings.WidgetSingleFileBindingImpl
import bindings.WidgetWikiArticleBinding
import bindings.WidgetWikiArticleBindingImpl

import dates.formatDate

import fileadapter.FileAdapter

import filetypes.FileTypes

import holders.WidgetViewHolder

import icons.FileIcons

import images.ImageLoader

import intents.IntentHandler

import navigation.Navigator
import navigation.UrlNavigator

import translations.TranslationsRepository

import viewutils.setHtml
import viewutils.setVisible

import widgetdata.LatestFilesContent
import widgetdata.LatestWikiArticlesContent
import widgetdata.SingleFileContent
import widgetdata.Widget
import widgetdata.WikiArticleContent

import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.DownloadsWidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.LatestFilesWidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.LatestWikiArticlesWidgetSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.SingleFileWidgetSettings

import wikiadapter.WikiArticleAdapter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class WidgetViewHolder2 : WidgetViewHolder {
  /**
   * Fixed by whichever constructor ran. bind reads it to pick a branch, so the binding's real
   * class must match it, or the casts in that branch throw ClassCastException.
   */
  private val viewType: Int
  private val navigator: Navigator
  private val translationsRepository: TranslationsRepository

  /**
   * Downloads layout. bind then casts the widget's settings to DownloadsWidgetSettings, which
   * throws for any other settings type.
   */
  @Suppress("LongParameterList")
  constructor(
    binding: WidgetDownloadsBinding,
    navigator: Navigator,
    translationsRepository: TranslationsRepository,
  ) : super(binding) {
    viewType = TYPE_DOWNLOADS
    this.navigator = navigator
    this.translationsRepository = translationsRepository
  }

  @Suppress("LongParameterList")
  constructor(
    binding: WidgetLatestWikiArticlesBinding,
    navigator: Navigator,
    translationsRepository: TranslationsRepository,
  ) : super(binding) {
    viewType = TYPE_LATEST_WIKI_ARTICLES
    this.navigator = navigator
    this.translationsRepository = translationsRepository
  }

  @Suppress("LongParameterList")
  constructor(
    binding: WidgetWikiArticleBinding,
    navigator: Navigator,
    translationRepository: TranslationsRepository,
  ) : super(binding) {
    viewType = TYPE_WIKI_ARTICLE
    this.navigator = navigator
    this.translationsRepository = translationRepository
  }

  /**
   * Latest-files layout, dispatched to bindLatestFiles.
   */
  @Suppress("LongParameterList")
  constructor(
    binding: WidgetLatestFilesBinding,
    navigator: Navigator,
    translationsRepository: TranslationsRepository,
    imageLoader: ImageLoader,
  ) : super(binding) {
    viewType = TYPE_LATEST_FILES
    this.navigator = navigator
    this.translationsRepository = translationsRepository
  }

  /**
   * Single-file layout. bind expects SingleFileWidgetSettings whenever the content is
   * SingleFileContent.
   */
  @Suppress("LongParameterList")
  constructor(
    binding: WidgetSingleFileBinding,
    urlNavigator: UrlNavigator,
    navigator: Navigator,
    intentHandler: IntentHandler,
    imageLoader: ImageLoader,
    translationsRepository: TranslationsRepository,
  ) : super(binding) {
    viewType = TYPE_SINGLE_FILE
    this.navigator = navigator
    this.translationsRepository = translationsRepository
  }

  private fun bindLatestFiles(
    widget: Widget,
    position: Int,
  ) {
    // A new adapter on every bind, so a recycled holder never keeps the previous widget's files.
    // The 1 is passed to FileAdapter as is, where the downloads branch passes 0.
    val adapter = FileAdapter(navigator, 1)
    val settings = widget.settings as LatestFilesWidgetSettings

    // Content headline: register the live data and schedule a rebind
    val contentHeadline = translationsRepository.translate(R.string.latest_files_content_headline)
    val bindingImpl = binding as WidgetLatestFilesBindingImpl
    // The headline is registered as observed live data before the field is set, so later changes
    // to that live data also reach the view.
    bindingImpl.updateLiveDataRegistration(0, contentHeadline)
    bindingImpl.mContentHeadline = contentHeadline
    // The dirty bit is raised while holding the binding's monitor, before notifyPropertyChanged
    // and requestRebind, so the pending rebind sees the bit and refreshes the headline.
    synchronized(bindingImpl) {
      bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
    }
    bindingImpl.notifyPropertyChanged(12)
    bindingImpl.requestRebind()
    // A null or empty title falls back to the translated placeholder. A whitespace-only title such
    // as three spaces is kept as is.
    if (!settings.title.isNullOrEmpty()) {
      binding.title = MutableLiveData(settings.title)
    } else {
      binding.title = translationsRepository.translate(R.string.latest_files_placeholder_headline)
    }
    // The border hides only for a title that is non-empty but blank after trimming, e.g. "  ".
    // Null, empty and readable titles keep it.
    binding.headerBottomBorder.isGone =
      !settings.title.isNullOrEmpty() && settings.title.trim().isEmpty()
    // Makes the binding re-evaluate every expression, so the title assigned above is picked up.
    binding.invalidateAll()

    val recyclerViewLatestFilesWidget = binding.recyclerViewLatestFilesWidget
    recyclerViewLatestFilesWidget.layoutManager = LinearLayoutManager(binding.root.context)
    recyclerViewLatestFilesWidget.adapter = adapter
    recyclerViewLatestFilesWidget.setEmptyView(binding.tvNoFilesForUserInWidget)

    val content = widget.content
    // Any other content type leaves the new adapter empty, while both headlines are still set.
    if (content is LatestFilesContent) {
      val latestFilesData = content.data
      // Clear, add and refresh run under the adapter's monitor as one step for any code locking
      // the same adapter. Null data or null files leave the list empty.
      synchronized(adapter) {
        adapter.items.clear()
        latestFilesData?.files?.let { adapter.items.addAll(it) }
        adapter.refresh()
      }
    }
  }

  private fun bindLatestWikiArticles(
    widget: Widget,
    position: Int,
  ) {
    val adapter = WikiArticleAdapter(navigator, translationsRepository)
    val settings = widget.settings as LatestWikiArticlesWidgetSettings

    val contentHeadline = translationsRepository.translate(R.string.latest_wiki_content_headline)
    val bindingImpl = binding as WidgetLatestWikiArticlesBindingImpl
    // Same sequence as in bindLatestFiles, but here the headline uses registration slot 1 and
    // dirty bit 2L, since slot 0 and bit 1L are taken by the title below.
    bindingImpl.updateLiveDataRegistration(1, contentHeadline)
    bindingImpl.mContentHeadline = contentHeadline
    synchronized(bindingImpl) {
      bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
    }
    bindingImpl.notifyPropertyChanged(12)
    bindingImpl.requestRebind()

    // Only a null or empty title gets the placeholder. Unlike the downloads branch, a blank title
    // such as " " is shown as is.
    val title =
      if (!settings.title.isNullOrEmpty()) {
        MutableLiveData(settings.title)
      } else {
        translationsRepository.translate(R.string.latest_wiki_placeholder_headline)
      }
    // The title goes through the same register, flag, notify and rebind sequence as the headline,
    // not through a plain setter.
    bindingImpl.updateLiveDataRegistration(0, title)
    bindingImpl.mTitle = title
    synchronized(bindingImpl) {
      bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
    }
    bindingImpl.notifyPropertyChanged(7)
    bindingImpl.requestRebind()

    binding.invalidateAll()

    val recyclerViewLatestWikiArticles = binding.recyclerViewLatestWikiArticles
    recyclerViewLatestWikiArticles.layoutManager = LinearLayoutManager(binding.root.context)
    recyclerViewLatestWikiArticles.adapter = adapter
    recyclerViewLatestWikiArticles.setEmptyView(binding.tvNoFilesForUserInWidget)

    val content = widget.content
    // Other content types leave the list empty.
    if (content is LatestWikiArticlesContent) {
      val articles = content.articles
      synchronized(adapter) {
        adapter.articles.clear()
        adapter.articles.addAll(articles)
        adapter.refresh()
      }
    }
  }

  /**
   * Dispatches on viewType. Each branch casts binding, and where used settings, to its layout's
   * types, so a mismatch throws ClassCastException. position is forwarded only to the two list
   * helpers.
   */
  override fun bind(
    widget: Widget,
    position: Int,
  ) {
    when (viewType) {
      TYPE_WIKI_ARTICLE -> {
        binding as WidgetWikiArticleBinding
        val content = widget.content
        // Content that is not WikiArticleContent leaves every view untouched, so they keep what an
        // earlier bind set.
        if (content is WikiArticleContent) {
          val article = content.article
          // With no article, the contact-suggestion block replaces the article block. The headline
          // is still set either way.
          binding.clWikiArticleWidget.isVisible = article != null
          binding.clWidgetContactSuggestion.isVisible = article == null
          val headline = translationsRepository.translate(R.string.suggested_wiki_articles_content_headline)
          val bindingImpl = binding as WidgetWikiArticleBindingImpl
          bindingImpl.updateLiveDataRegistration(0, headline)
          bindingImpl.mHeadline = headline
          synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
          }
          bindingImpl.notifyPropertyChanged(14)
          bindingImpl.requestRebind()
          article?.let {
            // A missing modified date shows as empty text.
            binding.date.text = it.modified?.formatDate() ?: ""
            binding.title.text = it.title
            // Tapping the article opens it by wiki and file id. Tapping the sender name opens that
            // sender's profile.
            binding.clWikiArticleWidget.setOnClickListener {
              article?.let { navigator.openWikiArticle(article.wikiId, article.fileId, 0) }
            }
            binding.user.apply {
              text = article.senderName
              setOnClickListener {
                navigator.openProfile(article.senderKey, article.clientId, article.meContactId, 0)
              }
            }
          }
        }
      }

      TYPE_DOWNLOADS -> {
        // Files here come from settings, not from widget.content, so this branch does not depend
        // on loaded content.
        val adapter = FileAdapter(navigator, 0)
        val settings = widget.settings as DownloadsWidgetSettings

        val contentHeadline = translationsRepository.translate(R.string.downloads_content_headline)
        val bindingImpl = binding as WidgetDownloadsBindingImpl
        bindingImpl.updateLiveDataRegistration(1, contentHeadline)
        bindingImpl.mContentHeadline = contentHeadline
        synchronized(bindingImpl) {
          bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(12)
        bindingImpl.requestRebind()
        // Uses isNullOrBlank, so a whitespace-only title such as " " gets the placeholder, unlike
        // the latest-files and wiki branches.
        binding.title =
          if (settings.title.isNullOrBlank()) {
            translationsRepository.translate(R.string.downloads_placeholder_headline)
          } else {
            MutableLiveData(settings.title)
          }
        binding.invalidateAll()

        val files = settings.files
        val recyclerViewDownloads = binding.recyclerViewDownloads
        recyclerViewDownloads.layoutManager = LinearLayoutManager(binding.root.context)
        recyclerViewDownloads.adapter = adapter
        recyclerViewDownloads.setEmptyView(binding.tvNoFilesForUser)

        // Null files leave the adapter empty.
        synchronized(adapter) {
          adapter.items.clear()
          files?.let { adapter.items.addAll(it) }
          adapter.refresh()
        }
      }

      TYPE_LATEST_FILES -> bindLatestFiles(widget, position)
      TYPE_LATEST_WIKI_ARTICLES -> bindLatestWikiArticles(widget, position)
      TYPE_SINGLE_FILE -> {
        val content = widget.content
        // File details are filled only for SingleFileContent. Anything else shows the no-contact
        // message and hides the file container.
        if (content is SingleFileContent) {
          val settings = widget.settings as SingleFileWidgetSettings
          with(binding as WidgetSingleFileBinding) {
            noContactText.setVisible(false)
            contactContainer.setVisible(true)
            root.setOnClickListener(
              FileClickListener(this@WidgetViewHolder2, content),
            )
            // displayName replaces the file name only when non-null. An empty displayName is still
            // shown, as empty text.
            tvAttachmentFileName.text = if (settings.displayName == null) content.fileName else settings.displayName
            // The type derived from the file name picks both the icon and the subtitle label.
            val attachmentType = FileTypes.fromFileName(content.fileName)
            ivAttachmentIcon.setImageResource(FileIcons.get(attachmentType, false))

            // Entries are joined in order: the type label always, then the date unless hidden.
            // With both present it reads label, separator, date. With the date hidden it is just
            // the label, with no separator.
            val attachmentSubTitleStringList: MutableList<String> = ArrayList()
            val resources = root.resources
            // Label string for the attachment type
            val typeIndex =
              if (attachmentType == null) -1 else AttachmentTypeMapping.switchMap[attachmentType.ordinal]
            val typeLabelRes =
              when (typeIndex) {
                14 -> R.string.file_type_presentation
                1 -> R.string.file_type_image
                2 -> R.string.file_type_video
                3 -> R.string.file_type_audio
                4 -> R.string.file_type_pdf
                5 -> R.string.file_type_document
                6 -> R.string.file_type_spreadsheet
                else -> R.string.file_type_other
              }
            attachmentSubTitleStringList.add(resources.getString(typeLabelRes))

            if (!settings.hideDate) {
              val timestamp = content.timestamp
              val currentTime = Calendar.getInstance()
              val formattedDate: String =
                SimpleDateFormat("MMM dd, yyyy, hh:mm a", Locale.getDefault()).format(timestamp)
              attachmentSubTitleStringList.add(formattedDate)
            }

            // When shown, the origin is made visible again, since a recycled view may have been
            // hidden by an earlier bind with hideOrigin set.
            if (!settings.hideOrigin) {
              fileOrigin.isGone = false
              fileOrigin.text = content.origin
              fileOrigin.setHtml(content.origin)
              fileOrigin.setOnClickListener(
                FileClickListener(content, this@WidgetViewHolder2),
              )
            } else {
              fileOrigin.isGone = true
            }

            val sub =
              attachmentSubTitleStringList.joinToString(
                " " + root.resources.getString(R.string.bullet_separator) + " ",
              ) { it }

            tvAttachmentSubTitle.text = SpannableString(sub)
            // LinkMovementMethod lets any link spans in the subtitle respond to taps.
            tvAttachmentSubTitle.movementMethod = LinkMovementMethod.getInstance()
          }
        } else {
          (binding as WidgetSingleFileBindingImpl).run {
            // Same register, flag, notify and rebind sequence as the headlines, with slot 0, bit
            // 1L and property id 11.
            val noContactMessage = translationsRepository.translate(R.string.no_contactable_users)
            updateLiveDataRegistration(0, noContactMessage)
            mNoContactMessage = noContactMessage
            synchronized(this) {
              mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(11)
            requestRebind()
            noContactText.setVisible(true)
            contactContainer.setVisible(false)
          }
        }
      }
    }
  }

  /**
   * Private, distinct codes. Only the constructors set them and only bind reads them.
   */
  companion object {
    private const val TYPE_WIKI_ARTICLE = 4
    private const val TYPE_SINGLE_FILE = 3
    private const val TYPE_LATEST_WIKI_ARTICLES = 2
    private const val TYPE_LATEST_FILES = 1
    private const val TYPE_DOWNLOADS = 0
  }
}
