package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Image links of a sender, page or search hit; both may be missing.
 */
@Serializable
data class ImageUrls(
    val avatar: String? = null,
    val cover: String? = null,
) {
    companion object {
        val DEFAULT = ImageUrls()
        val empty = DEFAULT
    }
}

typealias ImageUrls2 = ImageUrls

object ImageUrlsSerializer : KSerializer<ImageUrls> by ImageUrls.serializer()
