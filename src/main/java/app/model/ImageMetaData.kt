/*
 * Holds optional image width, height and orientation, each null when absent.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageMetaData(
        val width: Int? = null,
        val height: Int? = null,
        val orientation: Int? = null
)
