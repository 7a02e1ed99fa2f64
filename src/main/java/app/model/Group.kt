/*
 * Holds a group record of seven nullable fields; the Serializable annotation gives it a
 * kotlinx.serialization serializer.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class Group (
    val created: String?,

    val displayName: String?,

    val id: String?,

    val modified: String?,

    val remoteGroupId: String?,

    val roleCount: Int?,

    val userCount: Int?
)
