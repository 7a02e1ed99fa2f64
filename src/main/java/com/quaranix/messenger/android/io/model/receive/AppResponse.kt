package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.Serializable

/**
 * An app of a sender (page, community, user): its key (timeline, blog, wiki, ...), its name and
 * whether it is on. The feed pages are built from a sender's apps.
 */
@Serializable
data class AppResponse(
    val id: String = "",
    val key: String = "",
    val displayName: String? = null,
    val senderId: String? = null,
    val rootFolderId: String? = null,
    val isEnabled: Boolean = true,
    val useCase: String? = null,
)
