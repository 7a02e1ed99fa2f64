/*
 * Holds a serializable record of four nullable fields, and its toString prints them under the
 * label FileDetails.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class FileDetails2(
val id: String?,
val senderId: String?,
val displayName: String?,
val deleted: Boolean?
) {
override fun toString(): String =
"FileDetails(id=$id, senderId=$senderId, displayName=$displayName, deleted=$deleted)"
}
