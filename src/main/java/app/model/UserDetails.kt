/*
 * A serializable user record whose fields may all be null. The secondary constructor lets callers
 * build one without image URLs, leaving imageUrls set to null.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class UserDetails(
    val id: String?,
    val slug: String?,
    val displayName: String?,
    // initials of user name parts
    val displayNameInitials: String?,
    val imageUrls: ImageUrls2?,
    val color: String?
) {
    constructor(
        id: String?,
        slug: String?,
        displayName: String?,
        displayNameInitials: String?,
        color: String?
    ) : this(id, slug, displayName, displayNameInitials, null, color)
}
