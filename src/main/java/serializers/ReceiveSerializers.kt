/*
 * Exposes the generated kotlinx.serialization serializer of each receive model, and of the three
 * stored models, as a static field. Each holder object keeps one serializer in a @JvmField
 * property named serializer, so JVM callers read it as a static field without going through
 * INSTANCE. Each field is set when its holder class is first used, so reading one serializer loads
 * no other holder. Only PollWidgetOptionResponseSerializer is also a serializer itself; every
 * other holder only carries the field.
 */
package serializers

import com.quaranix.messenger.android.io.model.receive.ActiveLanguages
import com.quaranix.messenger.android.io.model.receive.AppIdResponse
import com.quaranix.messenger.android.io.model.receive.AppNavigation
import com.quaranix.messenger.android.io.model.receive.DividerWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse
import com.quaranix.messenger.android.io.model.receive.DownloadsWidgetResponse
import com.quaranix.messenger.android.io.model.receive.DownloadsWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.FirebasePayload
import com.quaranix.messenger.android.io.model.receive.ForbiddenErrorPollWidgetResponse
import com.quaranix.messenger.android.io.model.receive.ForbiddenErrorResponse
import com.quaranix.messenger.android.io.model.receive.GlobalSearchGroupedResultResponse
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticleResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetResponse
import com.quaranix.messenger.android.io.model.receive.LatestBlogArticlesWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.PollVotesSelectedAnswersResponse
import com.quaranix.messenger.android.io.model.receive.PollWidgetOptionResponse
import com.quaranix.messenger.android.io.model.receive.PollWidgetResponse
import com.quaranix.messenger.android.io.model.receive.PollWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.SendersResponse
import com.quaranix.messenger.android.io.model.receive.SettingsResponse
import com.quaranix.messenger.android.io.model.receive.SharedContainerItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetDetails
import com.quaranix.messenger.android.io.model.receive.TargetParamsResponse
import com.quaranix.messenger.android.io.model.receive.TargetResponse
import com.quaranix.messenger.android.io.model.receive.UserProfileWidgetResponse
import com.quaranix.messenger.android.io.model.receive.UserProfileWidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import com.quaranix.messenger.android.io.model.receive.VideoWidgetResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import com.quaranix.messenger.android.io.model.receive.WidgetResponse
import com.quaranix.messenger.android.io.model.receive.WidgetRowResponse
import com.quaranix.messenger.android.io.model.receive.WidgetSettingsResponse
import com.quaranix.messenger.android.io.model.receive.WidgetSlotResponse
import kotlinx.serialization.KSerializer

/** The receive models' serializers, each under the static field that the *Serializers holders read. */
object ActiveLanguagesSerializer {
    /**
     * Makes serializer a public static final field of the holder class, with no getter. Each
     * holder below uses the same form.
     */
    @JvmField
    val serializer: KSerializer<ActiveLanguages> = ActiveLanguages.serializer()
}

object AppIdResponseSerializer {
    @JvmField
    val serializer: KSerializer<AppIdResponse> = AppIdResponse.serializer()
}

object AppNavigationSerializer {
    @JvmField
    val serializer: KSerializer<AppNavigation> = AppNavigation.serializer()
}

/**
 * The first four websocket holders give the serializer of one nested subclass, not of
 * WebSocketResponse. Text decoded with one of them must already be known to be that kind of frame.
 */
object CommentCreatedWebSocketResponseSerializer {
    @JvmField
    val serializer: KSerializer<WebSocketResponse.CommentWebSocketResponse.Created> = WebSocketResponse.CommentWebSocketResponse.Created.serializer()
}

object CommentDeletedWebSocketResponseSerializer {
    @JvmField
    val serializer: KSerializer<WebSocketResponse.CommentWebSocketResponse.Deleted> = WebSocketResponse.CommentWebSocketResponse.Deleted.serializer()
}

/**
 * Like the comment frames, this serializer covers only the nested LikeResponse type.
 */
object CommentLikeWebSocketResponseSerializer {
    @JvmField
    val serializer: KSerializer<WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse> = WebSocketResponse.CommentLikeWebSocketResponse.LikeResponse.serializer()
}

object CommentReportedWebSocketResponseSerializer {
    @JvmField
    val serializer: KSerializer<WebSocketResponse.CommentWebSocketResponse.Reported> = WebSocketResponse.CommentWebSocketResponse.Reported.serializer()
}

object DividerWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<DividerWidgetSettingsResponse> = DividerWidgetSettingsResponse.serializer()
}

object DownloadWidgetDataResponseSerializer {
    @JvmField
    val serializer: KSerializer<DownloadWidgetDataResponse> = DownloadWidgetDataResponse.serializer()
}

object DownloadsWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<DownloadsWidgetResponse> = DownloadsWidgetResponse.serializer()
}

object DownloadsWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<DownloadsWidgetSettingsResponse> = DownloadsWidgetSettingsResponse.serializer()
}

object FirebasePayloadSerializer {
    @JvmField
    val serializer: KSerializer<FirebasePayload> = FirebasePayload.serializer()
}

/**
 * Kept apart from ForbiddenErrorResponseSerializer below, because each serializer decodes only its
 * own model's shape.
 */
object ForbiddenErrorPollWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<ForbiddenErrorPollWidgetResponse> = ForbiddenErrorPollWidgetResponse.serializer()
}

object ForbiddenErrorResponseSerializer {
    @JvmField
    val serializer: KSerializer<ForbiddenErrorResponse> = ForbiddenErrorResponse.serializer()
}

/**
 * Decodes the grouped global search answer as one object, using that model's generated serializer.
 */
object GlobalSearchGroupedResultResponseSerializer {
    @JvmField
    val serializer: KSerializer<GlobalSearchGroupedResultResponse> = GlobalSearchGroupedResultResponse.serializer()
}

object LanguagesResponseSerializer {
    @JvmField
    val serializer: KSerializer<LanguagesResponse> = LanguagesResponse.serializer()
}

object LatestBlogArticleResponseSerializer {
    @JvmField
    val serializer: KSerializer<LatestBlogArticleResponse> = LatestBlogArticleResponse.serializer()
}

object LatestBlogArticlesWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<LatestBlogArticlesWidgetResponse> = LatestBlogArticlesWidgetResponse.serializer()
}

object LatestBlogArticlesWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<LatestBlogArticlesWidgetSettingsResponse> = LatestBlogArticlesWidgetSettingsResponse.serializer()
}

object PollVotesSelectedAnswersResponseSerializer {
    @JvmField
    val serializer: KSerializer<PollVotesSelectedAnswersResponse> = PollVotesSelectedAnswersResponse.serializer()
}

/**
 * Implements KSerializer by handing every call to PollWidgetOptionResponse.serializer(). The
 * object itself can therefore be passed wherever a KSerializer<PollWidgetOptionResponse> is
 * expected, such as for list elements.
 */
object PollWidgetOptionResponseSerializer : KSerializer<PollWidgetOptionResponse> by PollWidgetOptionResponse.serializer() {
    /**
     * Java callers read this field. It comes from the same generated serializer() call as the
     * delegate, so both paths encode a poll option the same way.
     */
    @JvmField
    val serializer: KSerializer<PollWidgetOptionResponse> = PollWidgetOptionResponse.serializer()
}

object PollWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<PollWidgetResponse> = PollWidgetResponse.serializer()
}

object PollWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<PollWidgetSettingsResponse> = PollWidgetSettingsResponse.serializer()
}

object SendersResponseSerializer {
    @JvmField
    val serializer: KSerializer<SendersResponse> = SendersResponse.serializer()
}

/**
 * SerializedEntry is declared in this package. A JSON object without "value" decodes with value
 * set to null because of its default, while a missing "key" makes decoding fail.
 */
object SerializedEntrySerializer {
    @JvmField
    val serializer: KSerializer<SerializedEntry> = SerializedEntry.serializer()
}

/**
 * A missing "type" decodes as null and a missing "id" fails, as for SerializedEntry.
 */
object SerializedItemSerializer {
    @JvmField
    val serializer: KSerializer<SerializedItem> = SerializedItem.serializer()
}

/**
 * A record without "fields" decodes with an empty map. Each field value must be a JSON string,
 * because the map is typed String to String.
 */
object SerializedRecordSerializer {
    @JvmField
    val serializer: KSerializer<SerializedRecord> = SerializedRecord.serializer()
}

object SettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<SettingsResponse> = SettingsResponse.serializer()
}

object SharedContainerItemResponseSerializer {
    @JvmField
    val serializer: KSerializer<SharedContainerItemResponse> = SharedContainerItemResponse.serializer()
}

/**
 * TargetDetails, TargetParamsResponse and TargetResponse each get their own holder, so a caller
 * picks the serializer that fits the part of the answer it decodes.
 */
object TargetDetailsSerializer {
    @JvmField
    val serializer: KSerializer<TargetDetails> = TargetDetails.serializer()
}

object TargetParamsResponseSerializer {
    @JvmField
    val serializer: KSerializer<TargetParamsResponse> = TargetParamsResponse.serializer()
}

object TargetResponseSerializer {
    @JvmField
    val serializer: KSerializer<TargetResponse> = TargetResponse.serializer()
}

object UserProfileWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<UserProfileWidgetResponse> = UserProfileWidgetResponse.serializer()
}

object UserProfileWidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<UserProfileWidgetSettingsResponse> = UserProfileWidgetSettingsResponse.serializer()
}

object VideoPreviewResponseSerializer {
    @JvmField
    val serializer: KSerializer<VideoPreviewResponse> = VideoPreviewResponse.serializer()
}

object VideoWidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<VideoWidgetResponse> = VideoWidgetResponse.serializer()
}

/**
 * The four widget holders up to the end cover the widget, its row, its settings and its slot, each
 * as a separate model.
 */
object WidgetResponseSerializer {
    @JvmField
    val serializer: KSerializer<WidgetResponse> = WidgetResponse.serializer()
}

object WidgetRowResponseSerializer {
    @JvmField
    val serializer: KSerializer<WidgetRowResponse> = WidgetRowResponse.serializer()
}

object WidgetSettingsResponseSerializer {
    @JvmField
    val serializer: KSerializer<WidgetSettingsResponse> = WidgetSettingsResponse.serializer()
}

object WidgetSlotResponseSerializer {
    @JvmField
    val serializer: KSerializer<WidgetSlotResponse> = WidgetSlotResponse.serializer()
}


/** A comment of a widget's settings. */
val CommentSerializer: KSerializer<com.quaranix.messenger.android.io.model.receive.CommentResponse>
    get() = com.quaranix.messenger.android.io.model.receive.CommentResponse.serializer()

/** A file attached to a widget (the downloads widget's files). */
val AttachmentSerializer: KSerializer<com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse>
    get() = com.quaranix.messenger.android.io.model.receive.DownloadWidgetDataResponse.serializer()
