package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id, slug, created, modified, public and imageUrls have no defaults, so decoding fails if any is
 * missing.
 */
@Serializable
data class SenderItemResponse(
    val id: String,
    val slug: String,
    val created: Long,
    val modified: Long,
    val displayName: String? = null,
    val displayNameInitials: String? = null,
    val color: String? = null,
    @SerialName("public")
    val `public`: Boolean,
    val imageUrls: ImageUrls,
    val typeName: String? = null,
    val externalWorkspaceMember: Boolean? = null
)
