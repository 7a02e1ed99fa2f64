/*
 * Serializable image record whose no-argument constructor defaults the content type to image/png.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class KudosCategoryImage(
    val id: String,
    val contentType: String,
    val downloadUrl: String
) {
    constructor() : this("", "image/png", "")

    companion object
}
