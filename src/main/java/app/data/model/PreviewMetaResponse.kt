package app.data.model

import kotlinx.serialization.Serializable

/** What a link preview block shows of the linked page. */
@Serializable
data class PreviewMetaResponse(
    val url: String? = null,
    val title: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
)
