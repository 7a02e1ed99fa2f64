package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.Serializable

/** Creates a channel: type SINGLE with one other member, or GROUP with a name. */
@Serializable
data class CreateChannelRequest(
    val type: String,
    val name: String? = null,
    val memberIds: List<String>,
)

/** A chat message the user writes. */
@Serializable
data class ChatMessageRequest(val text: String)
