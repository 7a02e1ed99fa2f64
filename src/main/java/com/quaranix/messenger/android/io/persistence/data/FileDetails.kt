package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

/** A row of `file_details`: a file of a sender (shown by a file widget and the file screen). */
@Serializable
data class FileDetails(
    val id: String,
    val senderId: String? = null,
    val parentId: String? = null,
    val displayName: String? = null,
    val contentType: String? = null,
    val modified: Long? = null,
    var authorName: String? = null,
    val commentCount: Int? = null,
)
