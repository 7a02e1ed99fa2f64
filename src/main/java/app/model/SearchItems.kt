/*
 * Declares the search hit payload classes and connects them to polymorphic decoding. Each payload
 * subclass carries a @SerialName, and JSON matches that name against the discriminator to pick the
 * class. Only id is required; other missing keys take the declared defaults.
 * SerializableChoiceSerializer passes every lookup on to the sealed serializer held lazily by
 * SerializableChoice, so the subclasses known for decoding are exactly the ones that serializer
 * lists.
 */
package app.model

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name here is the discriminator value that selects ActivityItem; renaming it breaks
 * decoding of stored or received hits.
 */
@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.ActivityItem")
data class ActivityItem(
    val id: String,
    val name: String? = "",
    val defaultTitle: String? = "",
    val modifiedDate: Long? = 0,
    val author: GlobalSearchDataResponseBase.SenderData? = null,
) : GlobalSearchDataResponseBase()

/**
 * An absent name, defaultTitle or initials becomes "", while absent imageUrls stays null.
 */
@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.ChatItem")
data class ChatItem(
    val id: String,
    val name: String? = "",
    val defaultTitle: String? = "",
    val initials: String? = "",
    val imageUrls: ImageUrls? = null,
) : GlobalSearchDataResponseBase()

/**
 * Of these keys, only id must be present.
 */
@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.ContactItem")
data class ContactItem(
    val id: String,
    val displayName: String? = "",
    val initials: String? = "",
    val imageUrls: ImageUrls? = null,
    val color: String? = null,
) : GlobalSearchDataResponseBase()

/**
 * An absent url stays null, while the two title texts default to "".
 */
@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.LinkItem")
data class LinkItem(
    val id: String,
    val name: String? = "",
    val defaultTitle: String? = "",
    val url: String? = null,
) : GlobalSearchDataResponseBase()

/**
 * Each of these objects gives a generated serializer a stable object name, and each behaves
 * exactly like the serializer it wraps.
 */
object ActivityItemSerializer : KSerializer<ActivityItem> by ActivityItem.serializer()
object ChatItemSerializer : KSerializer<ChatItem> by ChatItem.serializer()
object ContactItemSerializer : KSerializer<ContactItem> by ContactItem.serializer()
object LinkItemSerializer : KSerializer<LinkItem> by LinkItem.serializer()
object EventItemSerializer : KSerializer<EventItem> by EventItem.serializer()
object FileItemSerializer : KSerializer<FileItem> by FileItem.serializer()
object TimelineItemSerializer : KSerializer<TimelineItem> by TimelineItem.serializer()
object SearchHitExcerptSerializer : KSerializer<SearchHitExcerpt> by SearchHitExcerpt.serializer()
object GlobalSearchResultSerializer : KSerializer<GlobalSearchResult> by GlobalSearchResult.serializer()
object GlobalSearchResponseSerializer : KSerializer<GlobalSearchResponse> by GlobalSearchResponse.serializer()

/**
 * SearchHit.data: the sealed serializer over the search hit payloads (SerializableChoice's), kept
 * polymorphic so that Json reads the type from the object's discriminator.
 */
@Suppress("UNCHECKED_CAST")
object SerializableChoiceSerializer : AbstractPolymorphicSerializer<SerializableChoice>() {
    // The lazy value is read again on every access and cast, so a value that is not an
    // AbstractPolymorphicSerializer fails here with ClassCastException.
    private val sealed get() = SerializableChoice.serializerLazy.value as AbstractPolymorphicSerializer<SerializableChoice>

    override val baseClass: KClass<SerializableChoice> = SerializableChoice::class

    // Reuses the sealed descriptor, so the serial name and the subclass list match what the sealed
    // serializer writes.
    override val descriptor: SerialDescriptor get() = sealed.descriptor

    // Maps the discriminator's class name to a subclass deserializer and returns null when the
    // sealed serializer knows no class by that name.
    override fun findPolymorphicSerializerOrNull(decoder: CompositeDecoder, klassName: String?): DeserializationStrategy<SerializableChoice>? =
        sealed.findPolymorphicSerializerOrNull(decoder, klassName)

    // On encoding, the value's runtime class picks the serializer, and an unregistered subclass
    // returns null.
    override fun findPolymorphicSerializerOrNull(encoder: Encoder, value: SerializableChoice): SerializationStrategy<SerializableChoice>? =
        sealed.findPolymorphicSerializerOrNull(encoder, value)
}
