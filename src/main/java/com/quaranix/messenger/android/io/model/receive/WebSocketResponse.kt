package com.quaranix.messenger.android.io.model.receive

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** Any event that arrives over the websocket. */
interface WebSocketEvent

/**
 * A websocket frame body, told apart by its "type" key: comment, like, timeline and poll events
 * of the STOMP topics, or Failed when the frame could not be read.
 */
@Serializable
sealed class WebSocketResponse : WebSocketEvent {

    @Serializable
    @SerialName("failed")
    object Failed : WebSocketResponse()

    @Serializable
    sealed class CommentWebSocketResponse : WebSocketResponse() {
        @Serializable
        @SerialName("comment:created")
        data class Created(val content: CommentResponse) : CommentWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = CommentResponse.serializer()
            }
        }

        @Serializable
        @SerialName("comment:deleted")
        data class Deleted(val content: CommentResponse) : CommentWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = CommentResponse.serializer()
            }
        }

        @Serializable
        @SerialName("comment:reported")
        data class Reported(val content: CommentResponse) : CommentWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = CommentResponse.serializer()
            }
        }

        @Serializable
        @SerialName("comment:updated")
        data class Updated(val content: CommentResponse) : CommentWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = CommentResponse.serializer()
            }
        }
    }

    @Serializable
    sealed class CommentLikeWebSocketResponse : WebSocketResponse() {
        @Serializable
        @SerialName("comment:liked")
        data class LikeResponse(val targetId: String, val content: LikeCountResponse) : CommentLikeWebSocketResponse()
    }

    @Serializable
    sealed class FileLikeWebSocketResponse : WebSocketResponse() {
        @Serializable
        @SerialName("file:liked")
        data class LikeResponse(val targetId: String, val content: LikeCountResponse) : FileLikeWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = LikeCountResponse.serializer()
            }
        }
    }

    @Serializable
    sealed class TimelineLikeWebSocketResponse : WebSocketResponse() {
        @Serializable
        @SerialName("timeline:item:created")
        data class ItemCreated(val content: WebSocketTimelineItemCreatedResponse) : TimelineLikeWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = WebSocketTimelineItemCreatedResponse.serializer()
            }
        }

        @Serializable
        @SerialName("timeline:item:deleted")
        data class ItemDeletedResponse(val content: WebSocketTimelineItemCreatedResponse) : TimelineLikeWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = WebSocketTimelineItemCreatedResponse.serializer()
            }
        }

        /** A timeline item was reported; content is its new like state, if sent. */
        @Serializable
        @SerialName("timeline:item:reported")
        data class ItemReportedResponse(val targetId: String, val content: LikeCountResponse? = null) : TimelineLikeWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = LikeCountResponse.serializer()
            }
        }

        @Serializable
        @SerialName("timeline:item:shared")
        data class ItemShared(val content: WebSocketTimelineItemCreatedResponse) : TimelineLikeWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = WebSocketTimelineItemCreatedResponse.serializer()
            }
        }

        @Serializable
        @SerialName("timeline:item:liked")
        data class LikeResponse(val targetId: String, val content: LikeCountResponse) : TimelineLikeWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = LikeCountResponse.serializer()
            }
        }

        @Serializable
        @SerialName("timeline:item:updated")
        data class UpdatedResponse(val content: WebSocketTimelineItemCreatedResponse) : TimelineLikeWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = WebSocketTimelineItemCreatedResponse.serializer()
            }
        }
    }

    @Serializable
    sealed class TimelinePollWebSocketResponse : WebSocketResponse() {
        /** New results of a poll; content is the poll's data. */
        @Serializable
        @SerialName("timeline:poll:updated")
        data class Updated(val targetId: String, val content: PollDataResponse) : TimelinePollWebSocketResponse() {
            companion object {
                @JvmStatic fun createDefault(): KSerializer<*> = serializer()
                @JvmStatic fun create(): KSerializer<*> = PollDataResponse.serializer()
                @JvmStatic fun createList(): KSerializer<*> = ListSerializer(PollDataResponse.serializer())
            }
        }
    }
}

/** A timeline item that was created, changed, shared or deleted, by id and sender. */
@Serializable
data class WebSocketTimelineItemCreatedResponse(
    val id: String,
    val senderId: String? = null,
    val itemType: @Serializable(with = app.model.TimelineItemTypeSerializer::class) TimelineItemType? = null,
)

/** Unread count of a channel, pushed when it changes. */
@Serializable
data class WebSocketChannelStatusUpdatedContentResponse(
    val channelId: String,
    val unreadCount: Int = 0,
)
