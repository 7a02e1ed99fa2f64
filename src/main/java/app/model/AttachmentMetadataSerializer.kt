/*
 * Converts AttachmentMetadata to and from any kotlinx.serialization format as a structure with one
 * optional element, image. The image value goes through ImageSerializer2 and may be null. The
 * descriptor built in init names that element and is shared by deserialize and serialize, so its
 * element index 0 must match the index both methods use. Reading accepts a missing image and
 * leaves it null. Writing drops a null image unless the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object AttachmentMetadataSerializer : GeneratedSerializer<AttachmentMetadata> {
    override val descriptor: SerialDescriptor

    init {
        val serialDesc =
            PluginGeneratedSerialDescriptor(
                "com.haiilo.mobile.shared.data.model.response.AttachmentMetadata",
                this,
                1
            )
        // The true flag marks image optional, so input without it still decodes without error and
        // yields a null image.
        serialDesc.addElement("image", true)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<out Any?>> =
            arrayOf(
                ImageSerializer2.nullable
            )
    override fun deserialize(decoder: Decoder): AttachmentMetadata {
        val dec = decoder.beginStructure(descriptor)
        var local0: ImageMetaData? = null
        // Formats that promise every element in declaration order skip the index loop and read
        // element 0 directly.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeNullableSerializableElement(
                descriptor,
                0,
                ImageSerializer2,
                null
            )
        } else {
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE   -> break@loop
                    0                              -> {
                        // Passing local0 hands the value read so far back to the decoder when the
                        // image key repeats, instead of starting from null.
                        local0 = dec.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ImageSerializer2,
                            local0
                        )
                    }
                    else                           -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        return AttachmentMetadata(local0)
    }

    override fun serialize(encoder: Encoder, obj: AttachmentMetadata) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0)) {
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                ImageSerializer2,
                obj.image
            )
        } else {
            // Null is the default for image, so with defaults off a null image writes nothing and
            // reads back as null through the optional flag.
            if (obj.image != null) {
                output.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ImageSerializer2,
                    obj.image
                )
            }
        }
        output.endStructure(descriptor)
    }
}
