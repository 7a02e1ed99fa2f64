/*
 * Hand-written kotlinx.serialization serializer for SenderData, with a five-element descriptor of
 * which only id is required. childSerializers lists one serializer per element, in the same index
 * order as the descriptor. deserialize opens a structure, fills local variables either
 * sequentially or by a keyed index loop, closes the structure and builds the object. serialize
 * always writes id and writes each optional element only when it is non-null or the format asks
 * for defaults.
 */
package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SenderDataSerializer : GeneratedSerializer<GlobalSearchDataResponseBase.SenderData> {
    /**
     * The serial name and the element order here fix the indices 0 to 4 that deserialize and
     * serialize use; id is the one element not marked optional.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        "com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.SenderData",
        this,
        5,
    ) {
        init {
            addElement("id", isOptional = false)
            addElement("displayName", isOptional = true)
            addElement("initials", isOptional = true)
            addElement("imageUrls", isOptional = true)
            addElement("color", isOptional = true)
        }
    }

    /**
     * Order must match the descriptor: index 3 uses ImageUrlsSerializer, the other elements use
     * String serializers, nullable everywhere except id.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        ImageUrlsSerializer.nullable,
        String.serializer().nullable,
    )

    /**
     * Each optional element starts as null, so an element the input never mentions ends up null in
     * the result.
     */
    override fun deserialize(decoder: Decoder): GlobalSearchDataResponseBase.SenderData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var index = -1
        var id: String? = null
        var displayName: String? = null
        var initials: String? = null
        var imageUrls: app.model.ImageUrls? = null
        var color: String? = null

        // A decoder that reports sequential mode guarantees all elements arrive in index order, so
        // each is read once without asking for its index.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            displayName = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            initials = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            imageUrls = composite.decodeNullableSerializableElement(descriptor, 3, ImageUrlsSerializer, null)
            color = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
        } else {
            while (true) {
                // decodeElementIndex returns -1 when the structure has no more elements, which
                // ends the loop; any index outside 0 to 4 is rejected with UnknownFieldException.
                index = composite.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> break
                    0 -> id = composite.decodeStringElement(descriptor, 0)
                    // The current value is passed as the previous value, so a repeated key
                    // replaces what was read earlier.
                    1 -> displayName = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), displayName)
                    2 -> initials = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), initials)
                    3 -> imageUrls = composite.decodeNullableSerializableElement(descriptor, 3, ImageUrlsSerializer, imageUrls)
                    4 -> color = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), color)
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure must be closed before the object is built, so the decoder can finish
        // consuming this element.
        composite.endStructure(descriptor)
        return GlobalSearchDataResponseBase.SenderData(
            id = id!!,
            displayName = displayName,
            initials = initials,
            imageUrls = imageUrls,
            color = color
        )
    }

    override fun serialize(encoder: Encoder, value: GlobalSearchDataResponseBase.SenderData) {
        val target = encoder.beginStructure(descriptor)
        val id = value.id
        val displayName = value.displayName
        val initials = value.initials
        val imageUrls = value.imageUrls
        val color = value.color
        // id is written unconditionally because the descriptor marks it as required.
        target.encodeStringElement(descriptor, 0, id)

        // With a format that does not encode defaults, a null displayName is omitted entirely
        // rather than written as null; the same rule applies to the next three elements.
        if (target.shouldEncodeElementDefault(descriptor, 1) || displayName != null) {
            target.encodeNullableSerializableElement(descriptor, 1, String.serializer(), displayName)
        }
        if (target.shouldEncodeElementDefault(descriptor, 2) || initials != null) {
            target.encodeNullableSerializableElement(descriptor, 2, String.serializer(), initials)
        }
        if (target.shouldEncodeElementDefault(descriptor, 3) || imageUrls != null) {
            target.encodeNullableSerializableElement(descriptor, 3, ImageUrlsSerializer, imageUrls)
        }
        if (target.shouldEncodeElementDefault(descriptor, 4) || color != null) {
            target.encodeNullableSerializableElement(descriptor, 4, String.serializer(), color)
        }
        // Closes the structure opened above; every beginStructure needs a matching endStructure.
        target.endStructure(descriptor)
    }
}
