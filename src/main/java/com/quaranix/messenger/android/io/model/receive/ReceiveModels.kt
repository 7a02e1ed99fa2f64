package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** The content languages the tenant has switched on. */
@Serializable
data class ActiveLanguages(
    val languages: List<String> = emptyList(),
    val defaultLanguage: String? = null,
)

@Serializable
data class AppIdResponse(val id: String)

/** The tenant's main navigation: the landing pages in order. */
@Serializable
data class AppNavigation(
    val landingPages: List<LandingPage> = emptyList(),
)

@Serializable
data class LandingPage(
    val id: String,
    val name: String? = null,
    val slug: String? = null,
    val sortOrder: Int = 0,
)

@Serializable
data class AppPermissionResponse(
    val manage: Boolean = false,
    val createEntry: Boolean = false,
    val seeEntries: Boolean = true,
)

@Serializable
data class AppSettingsResponse(
    val notification: String? = null,
    val sortOrder: String? = null,
    val showAuthors: Boolean = false,
)

/** A bookmark of the user on a timeline item or share. */
@Serializable
data class BookmarkResponse(
    val id: String,
    val targetId: String,
    val targetType: String? = null,
)

/** The signed-in user's bookmark and subscription of a timeline item. */
@Serializable
data class TimelineItemSocialResponse(
    val bookmarked: Boolean = false,
    val subscribed: Boolean = false,
)

@Serializable
data class SavedBookmarksResponse(
    val bookmarks: List<BookmarkResponse> = emptyList(),
)

@Serializable
data class CsrfResponse(val token: String)

/** Answer of the web login; nothing in it is read. */
@Serializable
data class WebLoginResponse(val success: Boolean = true)

@Serializable
data class TermsResponse(val url: String? = null)

/** The data part of a push message. */
@Serializable
data class FirebasePayload(
    val notificationId: String? = null,
    val type: String? = null,
    val targetId: String? = null,
    val channelId: String? = null,
    val data: Map<String, String> = emptyMap(),
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}

/** Global-search results of one type, for the grouped search. */
@Serializable
data class GlobalSearchGroupedResultResponse(
    val type: String,
    val count: Int = 0,
    val items: List<SharedContainerItemResponse> = emptyList(),
)

@Serializable
data class HeroTeaser(
    val title: String? = null,
    val imageUrl: String? = null,
    val url: String? = null,
)

/** One content language: its code. */
@Serializable
data class Language(
    val language: String,
    val translated: Boolean = false,
)

/** Translation status of an item: per field, the language its text is in. */
@Serializable
data class LanguageMapping(
    val languageMappings: Map<String, Language> = emptyMap(),
)

@Serializable
data class LanguagesResponse(
    val languages: List<Language> = emptyList(),
)

/** A texts bundle of one language. */
@Serializable
data class Localization(
    val language: String,
    val messages: Map<String, String> = emptyMap(),
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}

@Serializable
data class LaunchpadContentResponse(
    val id: String,
    val name: String? = null,
    val url: String? = null,
    val iconUrl: String? = null,
)

@Serializable
data class LaunchpadFavoriteListResponse(
    val links: List<LaunchpadContentResponse> = emptyList(),
)

/** A notification of the user. */
@Serializable
data class NotificationResponse(
    val id: String,
    val category: String? = null,
    val message: String? = null,
    val created: Long = 0,
    val read: Boolean = false,
    val author: SenderItemResponse? = null,
    val target: TargetResponse? = null,
) {
    /** The row of the `notification` table that stores this notification (its JSON in data). */
    fun toNotification(): app.data.model.EventItem = app.data.model.EventItem(
        id, com.quaranix.messenger.android.io.api.CoyoApiFactory.json.encodeToString(serializer(), this), category, created,
        read = read,
    )
}

@Serializable
data class NotificationStatusResponse(
    val unseen: Int = 0,
    val unread: Int = 0,
)

/** One page of a page feed. */
@Serializable
data class PageFeedResponse(
    val content: List<PageItemResponse> = emptyList(),
    val last: Boolean = true,
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(PageItemResponse.serializer())
    }
}

/** Result of fetching a link preview. */
@Serializable
enum class PreviewStatus { SUCCESS, FAILED, PENDING }

@Serializable
data class PreviewStatusContent(
    val url: String? = null,
    val preview: app.model.LinkPreviewResponse? = null,
)

@Serializable
data class PreviewStatusResponse(
    val status: PreviewStatus = PreviewStatus.PENDING,
    val content: PreviewStatusContent? = null,
)

/** A link preview with the status of its fetch. */
@Serializable
data class PreviewPayload(
    val status: PreviewStatus,
    val preview: app.model.LinkPreviewResponse? = null,
)

typealias RelevantShareResponse = app.model.RelevantShareResponse

@Serializable
data class SettingsResponse(
    val key: String? = null,
    val value: String? = null,
)

/** A reaction kind (LIKE, ...) and how it is shown. */
@Serializable
data class SocialReaction(
    val reactionType: String,
    val emoji: String? = null,
    val color: String? = null,
)

/** The story target of a story post. */
@Serializable
data class StoryTargetItemResponse(
    val contentId: String,
    val targetId: String? = null,
    val targetType: String? = null,
)

/** Where a link or notification leads: a state name and its parameters. */
@Serializable
data class TargetResponse(
    val name: String? = null,
    val params: TargetParamsResponse? = null,
    val details: TargetDetails? = null,
)

@Serializable
data class TargetParamsResponse(
    val id: String? = null,
    val slug: String? = null,
    val senderId: String? = null,
    val appId: String? = null,
)

@Serializable
data class TargetDetails(
    val displayName: String? = null,
    val typeName: String? = null,
)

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

/** One item of a timeline: a post with its author, text, attachments and social counts. */
@Serializable
data class TimelineItemResponse(
    val id: String = "",
    val type: String = "POST",
    val authorId: String? = null,
    val authorName: String? = null,
    val recipientId: String? = null,
    val text: String? = null,
    val created: Long = 0,
    val attachments: List<String> = emptyList(),
    val linkPreviewUrls: List<String> = emptyList(),
    val likeCount: LikeCountResponse? = null,
    val commentCount: Int = 0,
    val itemType: @Serializable(with = app.model.TimelineItemTypeSerializer::class) TimelineItemType? = null,
    val contentId: String? = null,
    val relevantShare: RelevantShareResponse? = null,
    val permissions: TimelineItemPermissionsResponse? = null,
)

/** What the signed-in user may do with a timeline item. */
@Serializable
data class TimelineItemPermissionsResponse(
    val comment: Boolean = false,
    val like: Boolean = false,
    val delete: Boolean = false,
)

/** A file stored by the server for a post or a chat message. */
@Serializable
data class FileUploadResponse(
    val id: String = "",
    val name: String? = null,
    val contentType: String? = null,
    val length: Long? = null,
    /** Where the file's content is fetched, with the session's credentials. */
    val downloadUrl: String? = null,
)

/** Whether the user gets email notifications of a channel. */
@Serializable
data class EmailNotificationsResponse(val enabled: Boolean = true)
