package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/** Senders that the user subscribes to, as one page in [page]. */
@Serializable
data class SendersResponse(
    val page: ContentResponse<SenderItemResponse>? = null,
)
