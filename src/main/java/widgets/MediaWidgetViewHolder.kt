/*
 * Binds a media album widget: it shows the album's title, location and description, then splits
 * the widget's files by content type. Image files flagged as previews go into a Compose carousel,
 * while non-image files become document entries in a recycler list. The carousel and the fallback
 * preview view both hand the full image list to the navigator. Each bind builds a fresh layout
 * manager and adapter, so only the injected spacing decoration carries over between binds. Both
 * lists get their document paths from the companion's getDocumentPath.
 */
package widgets

import androidx.core.view.isVisible
import attachments.AttachmentTypeResolver
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse
import com.quaranix.messenger.android.ui.recyclerview.NonScrollingLinearLayoutManager
import common.WidgetViewHolder
import data.MediaItem
import data.MediaWidgetSettings
import data.ParagraphBlockDataResponse
import databinding.MediaWidgetBinding
import decorations.SpacingItemDecoration
import extensions.setTextOrGone
import extensions.setVisibleIf
import image.ImageLoader
import io.noties.markwon.Markwon
import links.LinkMessageClickedHandler
import model.Widget
import navigation.Navigator
import navigation.UrlNavigator
import timeline.TimelineDetailsLinkAndAttachmentPreviewAdapter
import translations.TranslationsRepository
import util.ImageUrlFormatter

/**
 * Implements LinkMessageClickedHandler by passing URLs to urlNavigator, but the attachment adapter
 * built in bind is given the constructor's linkMessageClickedHandler rather than this holder.
 */
class MediaWidgetViewHolder(
    binding: MediaWidgetBinding,
    markwon: Markwon,
    val urlNavigator: UrlNavigator,
    val imageLoader: ImageLoader,
    val linkMessageClickedHandler: LinkMessageClickedHandler,
    val spacingItemDecoration: SpacingItemDecoration,
    val navigator: Navigator,
    val translationsRepository: TranslationsRepository,
    val coilImageLoader: p5.i_2,
    val imageUrlFormatter: ImageUrlFormatter,
) : WidgetViewHolder(binding),
    LinkMessageClickedHandler {
    override fun bind(widget: Widget, position: Int) {
        // The cast throws ClassCastException for any other settings type, so this holder may only
        // be bound to widgets whose settings are MediaWidgetSettings.
        val widgetSettings = widget.settings as MediaWidgetSettings

        val item = widgetSettings.album

        binding.run {
            // The cast gives the block access to MediaWidgetBinding's views, and it throws if the
            // holder was built with another binding.
            this as MediaWidgetBinding
            title.text = item.title
            location.text = item.location
            description.text = item.description
            title.setTextOrGone(item.title)
            location.setTextOrGone(item.location)
            locationIcon.setTextOrGone(item.location)
            description.setTextOrGone(item.description)
            attachmentList.layoutManager = NonScrollingLinearLayoutManager(root.context)
            // Removing the decoration before adding it keeps a rebound holder from carrying the
            // same decoration twice.
            attachmentList.removeItemDecoration(spacingItemDecoration)
            attachmentList.addItemDecoration(spacingItemDecoration)
            attachmentList.adapter =
                TimelineDetailsLinkAndAttachmentPreviewAdapter(imageLoader, linkMessageClickedHandler)

            val attachments = widgetSettings.files

            // Files are sorted by MIME prefix, so "image/png" counts as an image and
            // "application/pdf" does not.
            val images = attachments.filter { it.contentType.startsWith("image/") }

            val attachmentsUi = mutableListOf<ParagraphBlockDataResponse>()
            attachmentsUi.addAll(
                attachments.filterNot { it.contentType.startsWith("image/") }.map {
                    // The file id fills three slots and the numeric fields are zero; for example,
                    // senderId 7 and id 42 give the path "/web/senders/7/documents/42".
                    ParagraphBlockDataResponse(
                        it.id,
                        it.id,
                        it.senderId,
                        it.name,
                        it.contentType,
                        AttachmentTypeResolver.resolve(it.name),
                        0L,
                        0L,
                        0L,
                        it.getDocumentPath(),
                        null,
                        it.id,
                        AttachmentStorage.LOCAL_FILE_LIBRARY,
                    )
                },
            )
            // Only images with preview set feed the carousel, but every image is still counted in
            // mediaCount and passed on navigation.
            val mediaDataUi = images.filter { it.preview }.map { it.toMediaItem() }
            if (mediaDataUi.isNotEmpty()) {
                // setContent replaces whatever the ComposeView showed from an earlier bind.
                previewImagesComposeview.setContent {
                    Carousel(
                        imageProperties = mediaDataUi,
                        imageLoader = coilImageLoader,
                        imageUrlFormatter = imageUrlFormatter,
                        openFullscreenImage = { navigator.navigate(images) },
                    )
                }
                previewImagesComposeview.isVisible = true
            } else {
                previewImagesComposeview.isVisible = false
            }

            if (attachmentsUi.isNotEmpty()) {
                attachmentList.isVisible = true
                val adapter = attachmentList.adapter as TimelineDetailsLinkAndAttachmentPreviewAdapter
                adapter.items = attachmentsUi
                // The whole item list is swapped at once, so the entire adapter is told to redraw.
                adapter.notifyDataSetChanged()
            } else {
                attachmentList.isVisible = false
            }

            // The plain preview view is the fallback: three images all without preview show it,
            // while a single flagged image hides it in favour of the carousel.
            previewImages.setVisibleIf(images.isNotEmpty() && mediaDataUi.isEmpty())

            // The count passed to the translated string is the number of all image files, not just
            // the previews.
            mediaCount = translationsRepository.getString(R.string.timeline_message_media_count, images.size.toString())
            previewImages.setOnClickListener {
                navigator.navigate(images)
            }
        }
    }

    /**
     * URL clicks are delegated to the injected urlNavigator unchanged.
     */
    override fun openUrl(url: String) {
        urlNavigator.openUrl(url)
    }

    companion object {
        /**
         * Only the content type and the document path carry data here; every other MediaItem
         * argument is zero, null or false.
         */
        fun WidgetMediaFileResponse.toMediaItem() =
            MediaItem(0, 0, null, contentType, null, false, null, getDocumentPath())

        /**
         * The path has no query part, while the image widget in WidgetViewHolder3 appends
         * "?type=XL" to the same pattern.
         */
        fun WidgetMediaFileResponse.getDocumentPath(): String = "/web/senders/${senderId}/documents/${id}"
    }
}
