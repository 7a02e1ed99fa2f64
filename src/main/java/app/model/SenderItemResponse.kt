/*
 * Models a sender record whose required keys are id, slug, created, modified, public and
 * imageUrls, while the rest default to null. The seenMask constructor is the decoding path: it
 * checks the required bits through requireSeen and then delegates to the primary constructor.
 * SenderItem is an alias for the same type.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
) {
    /**
     * The property is backticked because public is a Kotlin keyword; it is stored under the serial
     * name "public" and exposed here as isPublic.
     */
    val isPublic: Boolean get() = `public`

    /** Decoding form: bits 0-3, 7 and 8 of seenMask (the required keys) must be set. */
    constructor(
        seenMask: Int,
        id: String?,
        slug: String?,
        created: Long,
        modified: Long,
        displayName: String?,
        displayNameInitials: String?,
        color: String?,
        isPublic: Boolean,
        imageUrls: ImageUrls?,
        typeName: String?,
        externalWorkspaceMember: Boolean?,
    ) : this(
        requireSeen(seenMask, id), slug!!, created, modified, displayName, displayNameInitials, color,
        isPublic, imageUrls!!, typeName, externalWorkspaceMember,
    )

    companion object {
        private fun requireSeen(seenMask: Int, id: String?): String {
            // 0x18f is binary 1 1000 1111, covering indices 0-3, 7 and 8; a mask of 0x08f, where
            // imageUrls was never read, raises a missing-field exception.
            if (seenMask and 0x18f != 0x18f) {
                kotlinx.serialization.internal.throwMissingFieldException(
                    seenMask, 0x18f, SenderItemResponseSerializer.descriptor,
                )
            }
            return id!!
        }
    }
}

/**
 * The alias lets code name the response type as SenderItem.
 */
typealias SenderItem = SenderItemResponse
