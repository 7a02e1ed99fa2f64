/*
 * Image with a required url; dimension and focal point default to null.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class SharedImage(
    val dimension: ImageDimension? = null,
    val focalPoint: @Serializable(with = FocalPointSerializer::class) FocalPoint? = null,
    val url: String,
)
