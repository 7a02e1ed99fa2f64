package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** Profile properties of a user; all four keys are required, their values may be null. */
@Serializable(with = PropertiesSerializer::class)
data class Properties(
    val company: String?,
    val department: String?,
    val jobTitle: String?,
    val location: String?,
)

/** A user role with its permissions. */
@Serializable(with = RoleSerializer::class)
data class Role(
    val created: String?,
    val defaultRole: Boolean?,
    val displayName: String?,
    val groupCount: Int?,
    val id: String?,
    val modified: String,
    val permissions: List<String>?,
    val systemRole: Boolean?,
    val systemRoleName: String?,
    val userCount: Int?,
) {
    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>?>> = Array(10) { index ->
            lazy { if (index == 6) ListSerializer(String.serializer()) else null }
        }
    }
}

/** Push subscription info: the registered token, if any. */
@Serializable(with = SubscriptionInfoResponseSerializer::class)
data class SubscriptionInfoResponse(val token: String? = null) {
    @Suppress("UNUSED_PARAMETER")
    constructor(seenMask: Int, token: String?) : this(token)
}

/** One notification channel of a settings group and whether it is on. */
@Serializable
data class NotificationChannelSetting(
    val channel: String? = null,
    val active: Boolean? = null,
)

/** The notification settings of one group. */
@Serializable(with = NotificationSettingsResponseSerializer::class)
data class NotificationSettingsResponse(
    val groupName: String,
    val notificationChannelSettingResponseBody: List<NotificationChannelSetting>,
) {
    @Suppress("UNCHECKED_CAST")
    constructor(seenMask: Int, groupName: String?, channelSettings: List<*>?) : this(
        requireSeen(seenMask, groupName),
        channelSettings as List<NotificationChannelSetting>,
    )

    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<Any?>>> = arrayOf(
            lazy { String.serializer() as KSerializer<Any?> },
            lazy { ListSerializer(NotificationChannelSetting.serializer()) as KSerializer<Any?> },
        )

        private fun requireSeen(seenMask: Int, groupName: String?): String {
            if (seenMask and 3 != 3) {
                kotlinx.serialization.internal.throwMissingFieldException(
                    seenMask, 3, NotificationSettingsResponseSerializer.descriptor,
                )
            }
            return groupName!!
        }
    }
}

/** Metadata of an attachment: the image size, if it is an image. */
@Serializable(with = AttachmentMetadataSerializer::class)
data class AttachmentMetadata(val image: ImageMetaData? = null)

object ImageSerializer2 : KSerializer<ImageMetaData> by ImageMetaData.serializer()
object FileDetailsSerializer : KSerializer<FileDetails2> by FileDetails2.serializer()
object PermissionsResponse2Serializer : KSerializer<PermissionsResponse2> by PermissionsResponse2.serializer()
object SharedImageSerializer : KSerializer<SharedImage> by SharedImage.serializer()
object KudosCategorySerializer : KSerializer<KudosCategory> by KudosCategory.serializer()

/** Width and height of a shared image. */
@Serializable
data class ImageDimension(
    val width: Int? = null,
    val height: Int? = null,
)

/** Data of a timeline hit: the post text. */
@Serializable
data class TimelineData(
    val message: String? = null,
)

object TimelineDataSerializer : KSerializer<TimelineData> by TimelineData.serializer()

object LinkPreviewSerializer : KSerializer<LinkPreviewResponse> by LinkPreviewResponse.serializer()

/** TimelineItemType with its JSON names, for Kotlin models. */
object TimelineItemTypeSerializer : KSerializer<TimelineItemType> by TimelineItemType.Companion.serializer()
