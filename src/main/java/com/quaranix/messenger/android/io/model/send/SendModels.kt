package com.quaranix.messenger.android.io.model.send

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** Kind of item an analytics event is about. */
@Serializable
enum class AnalyticsEventType { TIMELINE_ITEM, BLOG_ARTICLE, WIKI_ARTICLE, PAGE, WORKSPACE, EVENT, FILE }

/** Where the item was seen: in a stream, or opened on its own. */
@Serializable
enum class AnalyticsContextType { STREAM, STANDALONE }

@Serializable
data class AnalyticsPayloadRequest(
    val eventType: AnalyticsEventType,
    val targetId: String,
    val context: AnalyticsContextType? = null,
    val session: String? = null,
    val timestamp: Long = 0,
)

@Serializable
data class AnalyticsSendRequest(
    val events: List<AnalyticsPayloadRequest> = emptyList(),
)

@Serializable
data class CreateChannelRequest(
    val name: String? = null,
    val type: String,
    val memberIds: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic fun createDefault(): KSerializer<*> = serializer()
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

@Serializable
data class CreateMessageRequest(
    val channelId: String,
    val text: String? = null,
    val attachmentIds: List<String> = emptyList(),
)

@Serializable
data class CreateTimelinePostRequest(
    val senderId: String,
    val recipientIds: List<String> = emptyList(),
    val data: TimelineMessageData,
    val attachments: List<String> = emptyList(),
    val stickyExpiry: Long? = null,
    val options: Map<String, String> = emptyMap(),
) {
    companion object {
        @JvmStatic fun createDefault(): KSerializer<*> = serializer()
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
        @JvmStatic fun createWithOptions(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}

/** The text of a timeline post. */
@Serializable
data class TimelineMessageData(val message: String)

@Serializable
data class EventStatusRequest(val status: com.quaranix.messenger.android.io.model.EventStatus)

@Serializable
data class NotificationClickedRequest(val notificationId: String)

@Serializable
data class PostCommentRequest(
    val message: String,
    val targetId: String,
    val targetType: String,
    val attachments: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic fun createDefault(): KSerializer<*> = serializer()
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

@Serializable
data class ReportItemRequest(
    val message: String? = null,
    val anonymous: Boolean = false,
    val reasons: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

@Serializable
data class ResetPasswordRequest(val username: String)

@Serializable
data class SendMessageRequest(
    val text: String? = null,
    val attachments: List<String> = emptyList(),
    /** The server id of the message this one replies to. */
    val replyTo: String? = null,
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

@Serializable
data class ShareRequestItemMessage(val message: String? = null)

@Serializable
data class ShareItemRequest(
    val parentId: String,
    val recipientIds: List<String> = emptyList(),
    val data: ShareRequestItemMessage = ShareRequestItemMessage(),
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

@Serializable
data class StoryPublisher(val id: String, val typeName: String? = null)

@Serializable
data class StoryTeaserSettings(val text: String? = null, val color: String? = null)

@Serializable
data class StorySettings(
    val teaser: StoryTeaserSettings? = null,
    val publishDate: Long? = null,
)

@Serializable
data class StoryChannelConfig(val name: String? = null, val visible: Boolean = true)

@Serializable
data class StoryChannel(
    val publisher: StoryPublisher,
    val channels: List<StoryChannelConfig> = emptyList(),
    val settings: StorySettings? = null,
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(StoryChannelConfig.serializer())
    }
}

@Serializable
data class TimeTrackingPayloadRequest(
    val targetId: String,
    val duration: Long,
    val timestamp: Long,
)

@Serializable
data class TimeTrackingRequest(
    val entries: List<TimeTrackingPayloadRequest> = emptyList(),
)

@Serializable
data class TranslateRequest(
    val targetLanguage: String,
    val texts: Map<String, String> = emptyMap(),
)

@Serializable
data class UpdateChannelRequest(
    val name: String? = null,
    val memberIds: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

@Serializable
data class UpdateUserRequest(
    val firstname: String? = null,
    val lastname: String? = null,
    val properties: Map<String, String> = emptyMap(),
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}

@Serializable
data class UpdateUserRoleRequest(
    val roleIds: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}

@Serializable
data class UserLanguageRequest(val language: String)

@Serializable
data class WebPreviewsRequest(
    val urls: List<String> = emptyList(),
) {
    companion object {
        @JvmStatic fun createDefault(): KSerializer<*> = serializer()
        @JvmStatic fun create(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
