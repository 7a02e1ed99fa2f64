/*
 * Converts PageItem to and from a kotlinx.serialization structure of six elements, each addressed
 * by a fixed index. The init block builds the descriptor that fixes those indices and marks id and
 * name as required, and childSerializers, deserialize and serialize all rely on that same order.
 * Decoding either reads every element in order or loops over whatever keys the format reports. It
 * records each seen index as a bit that the PageItem constructor receives along with the raw
 * values. Encoding always writes id and name, and writes the four optional elements only when they
 * differ from their defaults or the format asks for defaults.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PageItemSerializer : GeneratedSerializer<PageItem> {

    override val descriptor: SerialDescriptor

    init {
        // Six elements; their order here sets the index under which each one is decoded, encoded
        // and flagged in the mask, so adding or moving one means changing childSerializers, both
        // decode branches, serialize and the mask bits together.
        val serialDesc = PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.GlobalSearchDataResponseBase.PageItem", this, 6)
        serialDesc.addElement("id", isOptional = false)
        serialDesc.addElement("name", isOptional = false)
        serialDesc.addElement("defaultTitle", isOptional = true)
        serialDesc.addElement("initials", isOptional = true)
        serialDesc.addElement("imageUrls", isOptional = true)
        serialDesc.addElement("visibility", isOptional = true)
        descriptor = serialDesc
    }

    /**
     * Element serializers in descriptor order; the one for name comes from
     * PageItem.childSerializers, so it matches what deserialize and serialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer, // id
            PageItem.childSerializers[1].value as KSerializer<*>, // name
            StringSerializer.nullable, // defaultTitle
            StringSerializer.nullable, // initials
            ImageUrlsSerializer.nullable, // imageUrls
            StringSerializer.nullable // visibility
        )
    }

    override fun deserialize(decoder: Decoder): PageItem {
        val serialDesc = descriptor
        val decoder1 = decoder.beginStructure(serialDesc)
        val nameSerializer = PageItem.childSerializers[1].value as KSerializer<*>
        // One bit per decoded element; the constructor reports missing required fields and fills in defaults
        var seenMask = 0
        var id: String? = null
        var name: Map<String, String>? = null
        var defaultTitle: String? = null
        var initials: String? = null
        var imageUrls: ImageUrls? = null
        var visibility: String? = null

        // True only for formats that promise every element in declaration order, so each is read
        // by index without asking for keys and all six bits are set at once (63 = 0b111111).
        if (decoder1.decodeSequentially()) {
            id = decoder1.decodeStringElement(serialDesc, 0)
            name = decoder1.decodeSerializableElement(serialDesc, 1, nameSerializer) as Map<String, String>
            defaultTitle = decoder1.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, defaultTitle)
            initials = decoder1.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, initials)
            imageUrls = decoder1.decodeNullableSerializableElement(serialDesc, 4, ImageUrlsSerializer, imageUrls)
            visibility = decoder1.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, visibility)
            seenMask = 63
        } else {
            // Key-driven formats report element indices in any order and may omit optional ones;
            // an index outside 0..5 throws UnknownFieldException. For input with just id and name,
            // the mask ends as 1 or 2 = 3.
            while (true) {
                when (val index = decoder1.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decoder1.decodeStringElement(serialDesc, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        name = decoder1.decodeSerializableElement(serialDesc, 1, nameSerializer, name) as Map<String, String>
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        defaultTitle = decoder1.decodeNullableSerializableElement(serialDesc, 2, StringSerializer, defaultTitle)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        initials = decoder1.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, initials)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        imageUrls = decoder1.decodeNullableSerializableElement(serialDesc, 4, ImageUrlsSerializer, imageUrls)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        visibility = decoder1.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, visibility)
                        seenMask = seenMask or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        decoder1.endStructure(serialDesc)
        return PageItem(seenMask, id, name, defaultTitle, initials, imageUrls, visibility)
    }

    override fun serialize(encoder: Encoder, value: PageItem) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        // Same name serializer as in deserialize, cast to an encoding strategy for a
        // string-to-string map.
        val nameSerializer = PageItem.childSerializers[1].value as SerializationStrategy<Map<String, String>>
        compositeEncoder.encodeStringElement(serialDesc, 0, value.id)
        compositeEncoder.encodeSerializableElement(serialDesc, 1, nameSerializer, value.name)
        // Optional elements are left out unless the format encodes defaults or the value differs
        // from the value compared here; a null title differs from that string, so it is written as
        // an explicit null.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 2) || value.defaultTitle != "") {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, value.defaultTitle)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 3) || value.initials != "") {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, value.initials)
        }
        // imageUrls is compared with ImageUrls.DEFAULT and visibility with null, so each optional
        // element has its own test for being at its default.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 4) || value.imageUrls != ImageUrls.DEFAULT) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 4, ImageUrlsSerializer, value.imageUrls)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 5) || value.visibility != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, value.visibility)
        }
        compositeEncoder.endStructure(serialDesc)
    }
}
