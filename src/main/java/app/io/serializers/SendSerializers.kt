/*
 * Wraps the generated kotlinx.serialization serializer of each send request model, plus Nested and
 * Payload, in its own named object. Each object implements KSerializer by delegation: descriptor,
 * serialize and deserialize are forwarded to the serializer that the model's serializer() returned
 * when the object was initialised. Each object therefore encodes and decodes exactly as that
 * serializer does. The objects hold no state of their own and are listed in alphabetical order of
 * model name.
 */
package app.io.serializers

import com.quaranix.messenger.android.io.model.send.AnalyticsPayloadRequest
import com.quaranix.messenger.android.io.model.send.AnalyticsSendRequest
import com.quaranix.messenger.android.io.model.send.CreateChannelRequest
import com.quaranix.messenger.android.io.model.send.CreateMessageRequest
import com.quaranix.messenger.android.io.model.send.CreateTimelinePostRequest
import com.quaranix.messenger.android.io.model.send.EventStatusRequest
import com.quaranix.messenger.android.io.model.send.LatestBlogArticleListRequest
import com.quaranix.messenger.android.io.model.send.NotificationClickedRequest
import com.quaranix.messenger.android.io.model.send.PollVotesSelectedAnswerRequest
import com.quaranix.messenger.android.io.model.send.PostCommentRequest
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import com.quaranix.messenger.android.io.model.send.ReportItemRequest
import com.quaranix.messenger.android.io.model.send.ResetPasswordRequest
import com.quaranix.messenger.android.io.model.send.SendMessageRequest
import com.quaranix.messenger.android.io.model.send.ShareItemRequest
import com.quaranix.messenger.android.io.model.send.ShareRequestItemMessage
import com.quaranix.messenger.android.io.model.send.StoryChannel
import com.quaranix.messenger.android.io.model.send.StoryChannelConfig
import com.quaranix.messenger.android.io.model.send.StoryPublisher
import com.quaranix.messenger.android.io.model.send.StorySettings
import com.quaranix.messenger.android.io.model.send.StoryTeaserSettings
import com.quaranix.messenger.android.io.model.send.TimeTrackingPayloadRequest
import com.quaranix.messenger.android.io.model.send.TimeTrackingRequest
import com.quaranix.messenger.android.io.model.send.TimelineMessageData
import com.quaranix.messenger.android.io.model.send.TranslateRequest
import com.quaranix.messenger.android.io.model.send.UpdateChannelRequest
import com.quaranix.messenger.android.io.model.send.UpdateUserRequest
import com.quaranix.messenger.android.io.model.send.UpdateUserRoleRequest
import com.quaranix.messenger.android.io.model.send.UserLanguageRequest
import com.quaranix.messenger.android.io.model.send.WebPreviewsRequest
import kotlinx.serialization.KSerializer

/** The send models' serializers, as the objects whose INSTANCE the *Companion holders return. */
object AnalyticsPayloadRequestSerializer : KSerializer<AnalyticsPayloadRequest> by AnalyticsPayloadRequest.serializer()
/**
 * Delegation with by evaluates serializer() once, when the object is first used, and every later
 * call goes to that same instance.
 */
object AnalyticsSendRequestSerializer : KSerializer<AnalyticsSendRequest> by AnalyticsSendRequest.serializer()
object CreateChannelRequestSerializer : KSerializer<CreateChannelRequest> by CreateChannelRequest.serializer()
object CreateMessageRequestSerializer : KSerializer<CreateMessageRequest> by CreateMessageRequest.serializer()
object CreateTimelinePostRequestSerializer : KSerializer<CreateTimelinePostRequest> by CreateTimelinePostRequest.serializer()
object EventStatusRequestSerializer : KSerializer<EventStatusRequest> by EventStatusRequest.serializer()
object LatestBlogArticleListRequestSerializer : KSerializer<LatestBlogArticleListRequest> by LatestBlogArticleListRequest.serializer()
object NestedSerializer : KSerializer<Nested> by Nested.serializer()
object NotificationClickedRequestSerializer : KSerializer<NotificationClickedRequest> by NotificationClickedRequest.serializer()
/**
 * Payload's only field is a JsonObject, so whatever JSON it holds is written and read under
 * "payload" with no fixed shape.
 */
object PayloadSerializer : KSerializer<Payload> by Payload.serializer()
object PollVotesSelectedAnswerRequestSerializer : KSerializer<PollVotesSelectedAnswerRequest> by PollVotesSelectedAnswerRequest.serializer()
object PostCommentRequestSerializer : KSerializer<PostCommentRequest> by PostCommentRequest.serializer()
object RegisterDeviceRequestSerializer : KSerializer<RegisterDeviceRequest> by RegisterDeviceRequest.serializer()
object ReportItemRequestSerializer : KSerializer<ReportItemRequest> by ReportItemRequest.serializer()
object ResetPasswordRequestSerializer : KSerializer<ResetPasswordRequest> by ResetPasswordRequest.serializer()
object SendMessageRequestSerializer : KSerializer<SendMessageRequest> by SendMessageRequest.serializer()
object ShareItemRequestSerializer : KSerializer<ShareItemRequest> by ShareItemRequest.serializer()
object ShareRequestItemMessageSerializer : KSerializer<ShareRequestItemMessage> by ShareRequestItemMessage.serializer()
/**
 * StoryChannel, StoryChannelConfig, StoryPublisher, StorySettings and StoryTeaserSettings each get
 * their own object, so a caller can name the serializer of any one story model directly.
 */
object StoryChannelSerializer : KSerializer<StoryChannel> by StoryChannel.serializer()
object StoryChannelConfigSerializer : KSerializer<StoryChannelConfig> by StoryChannelConfig.serializer()
object StoryPublisherSerializer : KSerializer<StoryPublisher> by StoryPublisher.serializer()
object StorySettingsSerializer : KSerializer<StorySettings> by StorySettings.serializer()
object StoryTeaserSettingsSerializer : KSerializer<StoryTeaserSettings> by StoryTeaserSettings.serializer()
object TimeTrackingPayloadRequestSerializer : KSerializer<TimeTrackingPayloadRequest> by TimeTrackingPayloadRequest.serializer()
object TimeTrackingRequestSerializer : KSerializer<TimeTrackingRequest> by TimeTrackingRequest.serializer()
object TimelineMessageDataSerializer : KSerializer<TimelineMessageData> by TimelineMessageData.serializer()
object TranslateRequestSerializer : KSerializer<TranslateRequest> by TranslateRequest.serializer()
object UpdateChannelRequestSerializer : KSerializer<UpdateChannelRequest> by UpdateChannelRequest.serializer()
object UpdateUserRequestSerializer : KSerializer<UpdateUserRequest> by UpdateUserRequest.serializer()
object UpdateUserRoleRequestSerializer : KSerializer<UpdateUserRoleRequest> by UpdateUserRoleRequest.serializer()
object UserLanguageRequestSerializer : KSerializer<UserLanguageRequest> by UserLanguageRequest.serializer()
/**
 * Like every object above, this one only forwards calls. Changing how WebPreviewsRequest is
 * encoded means changing its model's serialization annotations, not this object.
 */
object WebPreviewsRequestSerializer : KSerializer<WebPreviewsRequest> by WebPreviewsRequest.serializer()
