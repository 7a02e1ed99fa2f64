package app.store

import app.json.JsonMaps
import com.quaranix.messenger.android.io.model.AttachmentType
import com.quaranix.messenger.android.io.model.NotificationType
import com.quaranix.messenger.android.io.model.UploadState
import com.quaranix.messenger.android.io.model.receive.AppPermissionResponse
import com.quaranix.messenger.android.io.model.receive.AppSettingsResponse
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.StoryTargetItemResponse
import com.quaranix.messenger.android.io.model.receive.TargetResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemResponse
import com.quaranix.messenger.android.io.model.receive.VideoPreviewResponse
import app.model.LinkPreviewResponse
import app.model.RelevantShareResponse
import app.model.SenderItemResponse
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import com.quaranix.messenger.android.io.persistence.data.MembershipStatus
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Room type converters of the two databases: how list, map and enum fields are kept in text
 * columns. Lists of ids are stored comma-separated, maps as JSON objects.
 */
class Converters {

    /** A JSON object column read back as a map of strings. */
    fun jsonToMap(json: String?): Map<String, String>? =
        JsonMaps.parseMap(json)?.mapValues { it.value.toString() }

    /** The JSON text of a map column. */
    fun mapToJson(map: Map<String, Any>?): String? = JsonMaps.toJson(map)

    fun toAttachmentType(value: String?): AttachmentType? = value?.let { AttachmentType.valueOf(it) }

    fun fromAttachmentType(value: AttachmentType?): String? = value?.name

    fun toAttachmentStorage(value: String?): AttachmentStorage? = value?.let { AttachmentStorage.valueOf(it) }

    fun fromAttachmentStorage(value: AttachmentStorage?): String? = value?.name

    fun toUploadState(value: String?): UploadState? = value?.let { UploadState.valueOf(it) }

    fun fromUploadState(value: UploadState?): String? = value?.name

    fun toNotificationType(value: String?): NotificationType? = value?.let { NotificationType.fromValue(it) }

    fun fromNotificationType(value: NotificationType?): String? = value?.value

    /** A link target column (JSON) read back; null for null text. */
    fun toArticleTarget(value: String?): TargetResponse? = value?.let { JSON.decodeFromString(TargetResponse.serializer(), it) }

    fun fromArticleTarget(value: TargetResponse?): String? = value?.let { JSON.encodeToString(TargetResponse.serializer(), it) }

    /** A list of names kept as a JSON array (categories, navigation, apps, permissions). */
    fun toCategories(value: String?): List<String>? = value?.let { JSON.decodeFromString(NAMES, it) }

    fun fromCategories(value: List<String>?): String? = value?.let { JSON.encodeToString(NAMES, it) }

    fun convertCategories(value: String?): List<String>? = toCategories(value)

    fun toAppNavigation(value: String?): List<String>? = toCategories(value)

    fun toTopApps(value: String?): List<String>? = toCategories(value)

    fun toPermissionsResponse(value: String?): List<String>? = toCategories(value)

    fun toPermissions(value: String?): List<String>? = toCategories(value)

    /** The image addresses of a sender (by size), kept as a JSON object. */
    fun toImageUrls(value: String?): Map<String, String>? = jsonToMap(value)

    fun stringToImageUrls(value: String?): Map<String, String>? = jsonToMap(value)

    fun toMembershipStatus(value: String?): MembershipStatus? = Companion.toMembershipStatus(value)

    fun toCommunityLocalType(value: String?): CommunityLocalType? = Companion.toCommunityLocalType(value)

    fun fromCommunityLocalType(value: CommunityLocalType?): String? = value?.name

    /** A widget's settings, kept as JSON naming their kind. */
    fun toWidgetSettings(value: String?): WidgetSettings? = value?.let { SETTINGS_JSON.decodeFromString(WidgetSettings.serializer(), it) }

    fun fromWidgetSettings(value: WidgetSettings?): String? = value?.let { SETTINGS_JSON.encodeToString(WidgetSettings.serializer(), it) }

    /** An app's permissions, kept as JSON; absent text gives the defaults. */
    fun toAppPermissionResponse(value: String?): AppPermissionResponse =
        value?.let { JSON.decodeFromString(AppPermissionResponse.serializer(), it) } ?: AppPermissionResponse()

    fun fromAppPermissionResponse(value: AppPermissionResponse): String = JSON.encodeToString(AppPermissionResponse.serializer(), value)

    /** An app's settings, kept as JSON; absent text gives the defaults. */
    fun toAppSettingsResponse(value: String?): AppSettingsResponse =
        value?.let { JSON.decodeFromString(AppSettingsResponse.serializer(), it) } ?: AppSettingsResponse()

    fun fromAppSettingsResponse(value: AppSettingsResponse): String = JSON.encodeToString(AppSettingsResponse.serializer(), value)

    /** A timeline item's `data` column: the server's item as JSON. */
    fun toTimelineItemData(value: String?): TimelineItemResponse? =
        value?.let { JSON.decodeFromString(TimelineItemResponse.serializer(), it) }

    /** A sender column (JSON); null for null text or text that is no sender. */
    fun toSenderItemResponse(value: String?): SenderItemResponse? =
        value?.let { runCatching { JSON.decodeFromString(SenderItemResponse.serializer(), it) }.getOrNull() }

    fun toLikeCountResponse(value: String?): LikeCountResponse? =
        value?.let { JSON.decodeFromString(LikeCountResponse.serializer(), it) }

    fun toRelevantShareResponse(value: String?): RelevantShareResponse? =
        value?.let { JSON.decodeFromString(RelevantShareResponse.serializer(), it) }

    fun toLinkPreviews(value: String?): List<LinkPreviewResponse>? =
        value?.let { JSON.decodeFromString(ListSerializer(LinkPreviewResponse.serializer()), it) }

    fun toVideoPreviews(value: String?): List<VideoPreviewResponse>? =
        value?.let { JSON.decodeFromString(ListSerializer(VideoPreviewResponse.serializer()), it) }

    fun toStoryTarget(value: String?): StoryTargetItemResponse? =
        value?.let { JSON.decodeFromString(StoryTargetItemResponse.serializer(), it) }

    /** The ids of the senders who praised an item, kept as a JSON array. */
    fun toPraisedSenders(value: String?): List<String>? = toCategories(value)

    companion object {
        private val JSON = Json { ignoreUnknownKeys = true }
        private val SETTINGS_JSON = Json {
            ignoreUnknownKeys = true
            classDiscriminator = "widgetSettingsKind"
        }
        private val NAMES = ListSerializer(String.serializer())

        fun toMembershipStatus(value: String?): MembershipStatus? = value?.let { MembershipStatus.valueOf(it) }

        fun toCommunityLocalType(value: String?): CommunityLocalType? = value?.let { CommunityLocalType.valueOf(it) }

        /** A comma-separated column as a list; null stays null, empty text gives an empty list. */
        @JvmStatic
        fun splitList(value: String?): List<String>? =
            value?.let { if (it.isEmpty()) emptyList() else it.split(",") }

        /** The comma-separated text of a list column. */
        @JvmStatic
        fun joinList(list: List<String>?): String? = list?.joinToString(",")
    }
}
