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
    val slug: String? = null,
    val typeName: String? = null,
    val active: Boolean = true,
    val senderId: String? = null,
    val senderSlug: String? = null,
    val senderType: String? = null,
    val senderName: String? = null,
    val rootFolderId: String? = null,
    val permissions: AppPermissionResponse = AppPermissionResponse(),
    val group: String? = null,
    val settings: AppSettingsResponse = AppSettingsResponse(),
    val defaultLanguage: String? = null,
    val isEnabled: Boolean = true,
    val useCase: String? = null,
)
