/*
 * A serializable form value that carries a list of blob models.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class FilesFormField(
    val files: List<com.quaranix.messenger.android.api.BlobModel>
) : FormValue()
