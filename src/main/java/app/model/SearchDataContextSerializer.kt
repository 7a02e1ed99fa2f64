/*
 * Reads and writes FileItemContext as a five-element structure: a required string id, then
 * displayName, initials and imageUrls, which are optional and nullable, and a required target.
 * Decoding gathers values and a presence bitmask and passes both to the FileItemContext
 * constructor. Encoding always writes id and target and decides separately for each optional
 * element whether to write it.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SearchDataContextSerializer : GeneratedSerializer<FileItemContext> {
    /**
     * Only id at index 0 and target at index 4 are marked non-optional with false; these indexes
     * must match childSerializers and both methods.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.SearchDataContext", this, 5).apply {
        addElement("id", false)
        addElement("displayName", true)
        addElement("initials", true)
        addElement("imageUrls", true)
        addElement("target", false)
    }

    /**
     * Entries follow descriptor order; unlike the middle three, id and target are not wrapped in
     * nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                String.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                ImageUrlsSerializer.nullable,
                SearchTargetSerializer)
    }

    override fun deserialize(decoder: Decoder): FileItemContext {
        val desc = this.descriptor
        var decoding = true
        val input = decoder.beginStructure(desc)
        // Bit i of the mask marks element i as read.
        var seenMask = 0
        var id: String? = null
        var displayName: String? = null
        var initials: String? = null
        var imageUrls: ImageUrls2? = null
        var target: SearchTarget? = null
        // Sequential mode reads all five in order, using decodeStringElement for id and
        // decodeSerializableElement for target because neither goes through a nullable serializer.
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(desc, 0)
            displayName = input.decodeNullableSerializableElement(desc, 1, String.serializer(), null)
            initials = input.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            imageUrls = input.decodeNullableSerializableElement(desc, 3, ImageUrlsSerializer, null)
            target = input.decodeSerializableElement(desc, 4, SearchTargetSerializer, null)
            // 31 = 1+2+4+8+16, marking all five elements as present.
            seenMask = 31
        } else
            while (decoding) {
                val index = input.decodeElementIndex(desc)
                when (index) {
                    -1 -> {
                        decoding = false

                    }
                    0 -> {
                        id = input.decodeStringElement(desc, 0)
                        seenMask = seenMask or 1

                    }
                    1 -> {
                        displayName = input.decodeNullableSerializableElement(desc, 1, String.serializer(), displayName)
                        seenMask = seenMask or 2

                    }
                    2 -> {
                        initials = input.decodeNullableSerializableElement(desc, 2, String.serializer(), initials)
                        seenMask = seenMask or 4

                    }
                    3 -> {
                        imageUrls = input.decodeNullableSerializableElement(desc, 3, ImageUrlsSerializer, imageUrls)
                        seenMask = seenMask or 8

                    }
                    4 -> {
                        target = input.decodeSerializableElement(desc, 4, SearchTargetSerializer, target)
                        seenMask = seenMask or 16

                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        input.endStructure(desc)
        // The mask goes first, followed by the five values in descriptor order.
        return FileItemContext(seenMask, id, displayName, initials, imageUrls, target)
    }

    /**
     * id and target are written unconditionally, while each of the three optional elements is
     * checked against its own condition below.
     */
    override fun serialize(encoder: Encoder, value: FileItemContext) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        val id = value.id
        val imageUrls = value.imageUrls
        val initials = value.initials
        val displayName = value.displayName
        output.encodeStringElement(desc, 0, id)
        // displayName is skipped only when the encoder declines defaults and the value equals the
        // empty string; a null displayName is not equal to it and so is written as null.
        val encodeDisplayName = output.shouldEncodeElementDefault(desc, 1) || displayName != ""
        if (encodeDisplayName) {
            output.encodeNullableSerializableElement(desc, 1, String.serializer(), displayName)
        }
        val encodeInitials = output.shouldEncodeElementDefault(desc, 2) || initials != ""
        if (encodeInitials) {
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), initials)
        }
        // When defaults are requested, imageUrls is always written; otherwise it is written only
        // when it differs from ImageUrls2.empty.
        val encodeImageUrlsDefault = output.shouldEncodeElementDefault(desc, 3)
        if (!encodeImageUrlsDefault) {
            if (imageUrls != ImageUrls2.empty)
                output.encodeNullableSerializableElement(desc, 3, ImageUrlsSerializer, imageUrls)
        } else output.encodeNullableSerializableElement(desc, 3, ImageUrlsSerializer, imageUrls)
        // target is read directly from value and written last, matching index 4.
        output.encodeSerializableElement(desc, 4, SearchTargetSerializer, value.target)
        output.endStructure(desc)
    }
}
