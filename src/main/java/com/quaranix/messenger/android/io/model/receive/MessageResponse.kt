/*
 * Chat message record; id is a Long, and attachments become an empty list when absent.
 */
package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

@Serializable
data class MessageResponse(
    val id: Long = 0,
    val channelId: String = "",
    val senderId: String? = null,
    val text: String? = null,
    val updatedId: Long = 0,
    val created: Long = 0,
    /** The files sent with the message. */
    val attachments: List<FileUploadResponse> = emptyList(),
)
