package app.channel

import android.view.View

/** The chat screen as the chat's helpers name it (LoadingIndicatorUpdate). */
typealias ChannelFragment = ChannelActivity

/** Shown (VISIBLE) or GONE. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

// The three producers of the screen's `by viewModels()` (AttachmentValueGetter 0, 1, other): the
// store, the factory and the creation extras.
val ChannelFragment.first: androidx.lifecycle.ViewModelStore get() = viewModelStore
val ChannelFragment.second: androidx.lifecycle.ViewModelProvider.Factory get() = defaultViewModelProviderFactory
val ChannelFragment.default: androidx.lifecycle.viewmodel.CreationExtras get() = defaultViewModelCreationExtras

/** The screen behind a chat's message list, which its attachment actions act on (AttachmentActionRunner). */
val MessageListAdapter.attachmentOption: ChannelFragment
    get() = (this as MessagesAdapter).attachmentActionListener as ChannelFragment

fun ChannelFragment.viewModel(): ChatViewModel = viewModel

fun ChannelFragment.imageViewer(): ImageViewer = ImageViewer(this)

/** Queues [attachment]'s file for download by its id. */
fun ChannelFragment.downloadFileById(attachment: app.data.model.Attachment) {
    viewModel.attachmentDownloader.transferQueue.download(attachment.id)
}

/**
 * Downloads [attachment] (unless this device has it) and then opens it; the chat tells when it can't
 * be had (DownloadResultObserver).
 */
fun ChannelFragment.downloadAttachment(attachment: app.data.model.Attachment) {
    val download = viewModel.attachmentDownloader.download(attachment)
    androidx.datastore.preferences.protobuf.j0.D(download, this, app.common.ViewModelObserver(4, viewModel, SharedAttachment(attachment)))
    openWhenDownloaded(download, viewModel.attachmentDownloader, attachment.id, attachment.mimeType)
}

/** Opens the attachment [id]'s copy once [download] has brought it to this device. */
fun androidx.activity.ComponentActivity.openWhenDownloaded(
    download: androidx.lifecycle.LiveData<app.attachment.DownloadResult>, downloader: AttachmentDownloader, id: String, type: String?,
) = androidx.datastore.preferences.protobuf.j0.D(download, this) { result ->
    if (result == app.attachment.DownloadResult.DOWNLOADED) downloader.localCopy(id)?.let { openFile(it, type) }
}

/** Opens the file [file] of this device with the app that shows its [type]. */
fun android.app.Activity.openFile(file: java.io.File, type: String?) {
    startActivity(
        android.content.Intent(android.content.Intent.ACTION_VIEW)
            .setDataAndType(app.files.FileHelper.toContentUri(this, android.net.Uri.fromFile(file)), type ?: "*/*")
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION),
    )
}

/** The picture an attachment shows: the attachment, whose copy on this device the image viewer opens. */
fun app.data.model.Attachment.previewImage(): app.data.model.Attachment = this

/**
 * Shows a picture of a chat with the device's image viewer: this device's copy, downloaded first when
 * it isn't here yet, as any other file of the chat (downloadAttachment).
 */
class ImageViewer(private val fragment: ChannelFragment) {
    fun show(position: Int, images: List<app.data.model.Attachment>) {
        fragment.downloadAttachment(images.getOrNull(position) ?: return)
    }
}

/** An attachment to be forwarded once its file is loaded (AttachmentActionRunner 2). */
class ForwardAttachment(val attachment: app.data.model.Attachment)
