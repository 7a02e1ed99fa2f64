package persistence

import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.ManifestResponse
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import kotlinx.serialization.Serializable



/** The latest files of an app ([id]) as its widget ([widgetId]) shows them (`latest_files.data`). */
@Serializable
data class LatestFiles(
    val id: String,
    val widgetId: String,
    val app: AppResponse?,
    val files: List<FileDetails>?,
)

/** A plugin as `plugins.data` keeps it. */
@Serializable
data class PluginEntity(
    val id: String,
    val manifest: ManifestResponse,
    val enabled: Boolean,
    val restricted: Boolean,
)

/** The preview image of a video widget (`video_preview_data`). */
data class VideoPreviewData(val widgetId: String, val thumbnailUrl: String?) {
    companion object {
        @JvmField
        val EMPTY = VideoPreviewData("", null)
    }
}
typealias LatestBlogArticle = app.data.model.LatestBlogArticle
