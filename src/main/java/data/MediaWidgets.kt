package data

import kotlinx.serialization.Serializable

/**
 * An image widget: the document [documentId] of [senderId] ([width] x [height] px when known), a
 * tap opening [link].
 */
@Serializable
data class ImageWidgetSettings(
    val senderId: String? = null,
    val documentId: String? = null,
    val width: Float? = null,
    val height: Float? = null,
    val link: String? = null,
)

typealias RecommendedArticleWidgetSettings = com.quaranix.messenger.android.io.persistence.data.WidgetSettings.RecommendedArticleWidgetSettings

/** A media widget: its [album] and the album's [files]. */
@Serializable
data class MediaWidgetSettings(
    val album: MediaAlbum = MediaAlbum(),
    val files: List<com.quaranix.messenger.android.io.model.receive.WidgetMediaFileResponse> = emptyList(),
)

@Serializable
data class MediaAlbum(val title: String? = null, val location: String? = null, val description: String? = null)

/** A picture of the media carousel at [url] ([width] x [height] px, 0 when not known). */
data class MediaItem(
    val width: Int,
    val height: Int,
    val title: String?,
    val contentType: String,
    val description: String?,
    val selected: Boolean,
    val localUri: String?,
    val url: String,
)

/** A file of a post or widget as the attachment list shows it: name, kind, size and where to load it. */
data class ParagraphBlockDataResponse(
    val id: String,
    val fileId: String,
    val senderId: String,
    val name: String,
    val contentType: String,
    val type: com.quaranix.messenger.android.io.model.AttachmentType?,
    val size: Long,
    val width: Long,
    val height: Long,
    val url: String,
    val thumbnailUrl: String?,
    val documentId: String,
    val storage: com.quaranix.messenger.android.io.model.receive.AttachmentStorage,
)
