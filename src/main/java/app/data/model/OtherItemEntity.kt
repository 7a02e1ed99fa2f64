package app.data.model

/** A row of `video_preview_data`: the preview image of a video widget. */
data class OtherItemEntity(
    val id: String,
    val thumbnailUrl: String?,
)
