// The collection, object and enum serializers of kotlinx.serialization are internal to the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

// Creates the serializer selected by kind on demand.
@OptIn(InternalSerializationApi::class)
class SerializerProvider2(val kind: Int) : () -> Any {
    /**
     * Builds the serializer for kind when called and returns it as Any, so callers must cast the
     * result. Several kinds give equal serializers: 2, 14, 25, 26 and 28 give a list of strings,
     * and 13 and 27 give a string-to-string map. Any other kind, including negative numbers, gives
     * a list of nullable strings.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> AttachmentStorage.serializer()
            // Unlike kind 0, this builds an enum serializer directly from the serial name and the
            // values array, encoding each constant by its name.
            1 -> createSimpleEnumSerializer("com.haiilo.mobile.shared.data.model.response.AttachmentStorage", AttachmentStorage.values())
            2 -> ArrayListSerializer(StringSerializer)
            3 -> ArrayListSerializer(GroupSerializer2)
            4 -> ArrayListSerializer(RoleSerializer)
            5 -> ArrayListSerializer(FileDetailsSerializer)
            6 -> ArrayListSerializer(TagSerializer)
            // A singleton serializer with no annotations. Decoding returns NullValueForm.INSTANCE
            // itself, so identity comparisons with it hold.
            7 -> ObjectSerializer("com.haiilo.mobile.shared.data.model.response.DynamicFormFieldValue.NullValueForm", NullValueForm.INSTANCE, emptyArray())
            8 -> ArrayListSerializer(UserDetails.serializer())
            9 -> ArrayListSerializer(SearchHitExcerptSerializer)
            10 -> ArrayListSerializer(ValueSerializer2)
            11 -> ArrayListSerializer(ShareItemSerializer)
            // The subclass array and the serializer array are paired by position, so both must
            // keep the same length and order. The polymorphic base is SerializableChoice.
            12 -> SealedClassSerializer("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase", SerializableChoice::class, arrayOf(ActivityItem::class, EventItem::class, FileItem::class, PageItem::class, TimelineItem::class, ChatItem::class, ContactItem::class, LinkItem::class), arrayOf(ActivityItemSerializer, EventItemSerializer, FileItemSerializer, PageItemSerializer, TimelineItemSerializer, ChatItemSerializer, ContactItemSerializer, LinkItemSerializer), emptyArray())
            13 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
            14 -> ArrayListSerializer(StringSerializer)
            // Kinds 15 to 22 build the generic SearchResultItem serializer, each with a different
            // item serializer.
            15 -> SearchResultItem.serializer(FileItemSerializer)
            16 -> SearchResultItem.serializer(ActivityItemSerializer)
            17 -> SearchResultItem.serializer(ContactItemSerializer)
            18 -> SearchResultItem.serializer(PageItemSerializer)
            19 -> SearchResultItem.serializer(TimelineItemSerializer)
            20 -> SearchResultItem.serializer(LinkItemSerializer)
            21 -> SearchResultItem.serializer(EventItemSerializer)
            22 -> SearchResultItem.serializer(ChatItemSerializer)
            23 -> ArrayListSerializer(KudosCategorySerializer)
            24 -> ArrayListSerializer(SearchTypeSerializer)
            25 -> ArrayListSerializer(StringSerializer)
            26 -> ArrayListSerializer(StringSerializer)
            27 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
            28 -> ArrayListSerializer(StringSerializer)
            else -> ArrayListSerializer(StringSerializer.nullable)
        }
}
