/*
 * Holds one search result as a GlobalSearchDataResponseBase subtype; only id and context lack
 * defaults, so other missing fields become empty, false or zero.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.FileItem")
data class FileItem (
    val id: String,
    val name: String? = "",
    val folder: Boolean? = false,
    val defaultTitle: String? = "",
    val modifiedDate: Long? = 0,
    val context: FileItemContext?
) : GlobalSearchDataResponseBase()
