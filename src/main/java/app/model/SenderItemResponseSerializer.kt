/*
 * Converts SenderItem to and from an eleven-element kotlinx.serialization structure whose element
 * order, fixed in the init block, gives each field its index and its bit in the decode mask.
 * deserialize reads the elements either positionally or by reported key, keeps the primitives in
 * local defaults until seen, and passes the mask and raw values to the SenderItem constructor.
 * serialize always writes the six elements marked required. It writes the five nullable optional
 * ones only when they are non-null or when the format asks for defaults. childSerializers lists
 * the element serializers in the same order.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SenderItemResponseSerializer : GeneratedSerializer<SenderItem> {
    override val descriptor: SerialDescriptor

    init {
        // Indices 0-3, 7 and 8 are marked required and the rest optional; the wire key for the
        // isPublic value is "public", so the key and the property name differ.
        val serialDesc = PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.SenderItemResponse", this, 11)
        serialDesc.addElement("id", isOptional = false)
        serialDesc.addElement("slug", isOptional = false)
        serialDesc.addElement("created", isOptional = false)
        serialDesc.addElement("modified", isOptional = false)
        serialDesc.addElement("displayName", isOptional = true)
        serialDesc.addElement("displayNameInitials", isOptional = true)
        serialDesc.addElement("color", isOptional = true)
        serialDesc.addElement("public", isOptional = false)
        serialDesc.addElement("imageUrls", isOptional = false)
        serialDesc.addElement("typeName", isOptional = true)
        serialDesc.addElement("externalWorkspaceMember", isOptional = true)

        descriptor = serialDesc
    }

    /**
     * One serializer per element in descriptor order; isPublic and imageUrls are non-nullable
     * here, matching their required status, while the optional ones are wrapped with nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer, // id
            StringSerializer, // slug
            LongSerializer, // created
            LongSerializer, // modified
            StringSerializer.nullable, // displayName
            StringSerializer.nullable, // displayNameInitials
            StringSerializer.nullable, // color
            BooleanSerializer, // isPublic
            ImageUrlsSerializer, // imageUrls
            StringSerializer.nullable, // typeName
            BooleanSerializer.nullable // externalWorkspaceMember
        )
    }

    override fun deserialize(decoder: Decoder): SenderItem {
        val serialDesc = descriptor
        val decoder1 = decoder.beginStructure(serialDesc)
        // One bit per decoded element; the constructor reports missing required fields and fills in defaults
        var seenMask = 0
        var id: String? = null
        var slug: String? = null
        // Primitive locals cannot start as null, so created, modified and isPublic hold 0 or false
        // until decoded; only the mask bit tells the constructor whether a value was actually
        // read.
        var created: Long = 0
        var modified: Long = 0
        var displayName: String? = null
        var displayNameInitials: String? = null
        var color: String? = null
        var isPublic: Boolean = false
        var imageUrls: ImageUrls? = null
        var typeName: String? = null
        var externalWorkspaceMember: Boolean? = null

        // Positional formats supply all eleven elements in order, so the mask is set to 2047,
        // which is 2^11 - 1 with every bit on.
        if (decoder1.decodeSequentially()) {
            id = decoder1.decodeStringElement(serialDesc, 0)
            slug = decoder1.decodeStringElement(serialDesc, 1)
            created = decoder1.decodeLongElement(serialDesc, 2)
            modified = decoder1.decodeLongElement(serialDesc, 3)
            displayName = decoder1.decodeNullableSerializableElement(serialDesc, 4, StringSerializer, displayName)
            displayNameInitials = decoder1.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, displayNameInitials)
            color = decoder1.decodeNullableSerializableElement(serialDesc, 6, StringSerializer, color)
            isPublic = decoder1.decodeBooleanElement(serialDesc, 7)
            // imageUrls is required and non-nullable, so it is decoded with the plain
            // ImageUrlsSerializer rather than through a nullable call.
            imageUrls = decoder1.decodeSerializableElement(serialDesc, 8, ImageUrlsSerializer)
            typeName = decoder1.decodeNullableSerializableElement(serialDesc, 9, StringSerializer, typeName)
            // externalWorkspaceMember is the only nullable Boolean; reading it through the
            // nullable call keeps an explicit null as null instead of forcing false.
            externalWorkspaceMember = decoder1.decodeNullableSerializableElement(serialDesc, 10, BooleanSerializer, externalWorkspaceMember)
            seenMask = 2047
        } else {
            // Each reported index sets bit 1 shl index, and an index beyond 10 throws
            // UnknownFieldException. With only the required keys present, the mask is
            // 1+2+4+8+0x80+0x100 = 399, leaving bits 4-6, 9 and 10 clear.
            while (true) {
                when (val index = decoder1.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decoder1.decodeStringElement(serialDesc, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        slug = decoder1.decodeStringElement(serialDesc, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        created = decoder1.decodeLongElement(serialDesc, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        modified = decoder1.decodeLongElement(serialDesc, 3)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        displayName = decoder1.decodeNullableSerializableElement(serialDesc, 4, StringSerializer, displayName)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        displayNameInitials = decoder1.decodeNullableSerializableElement(serialDesc, 5, StringSerializer, displayNameInitials)
                        seenMask = seenMask or 0x20
                    }
                    6 -> {
                        color = decoder1.decodeNullableSerializableElement(serialDesc, 6, StringSerializer, color)
                        seenMask = seenMask or 0x40
                    }
                    7 -> {
                        isPublic = decoder1.decodeBooleanElement(serialDesc, 7)
                        seenMask = seenMask or 0x80
                    }
                    8 -> {
                        // A repeated key is decoded again with the earlier value passed as
                        // previousValue, and its bit simply stays set.
                        imageUrls = decoder1.decodeSerializableElement(serialDesc, 8, ImageUrlsSerializer, imageUrls)
                        seenMask = seenMask or 0x100
                    }
                    9 -> {
                        typeName = decoder1.decodeNullableSerializableElement(serialDesc, 9, StringSerializer, typeName)
                        seenMask = seenMask or 0x200
                    }
                    10 -> {
                        externalWorkspaceMember = decoder1.decodeNullableSerializableElement(serialDesc, 10, BooleanSerializer, externalWorkspaceMember)
                        seenMask = seenMask or 0x400
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Closes the structure opened by beginStructure; every decode path, positional or keyed,
        // must reach this call before the object is built.
        decoder1.endStructure(serialDesc)
        return SenderItem(
            seenMask,
            id,
            slug,
            created,
            modified,
            displayName,
            displayNameInitials,
            color,
            isPublic,
            imageUrls,
            typeName,
            externalWorkspaceMember
        )
    }

    /**
     * Writes each element under the same index that deserialize reads it from; required elements
     * 0-3, 7 and 8 are written unconditionally.
     */
    override fun serialize(encoder: Encoder, value: SenderItem) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        compositeEncoder.encodeStringElement(serialDesc, 0, value.id)
        compositeEncoder.encodeStringElement(serialDesc, 1, value.slug)
        compositeEncoder.encodeLongElement(serialDesc, 2, value.created)
        compositeEncoder.encodeLongElement(serialDesc, 3, value.modified)
        // Each nullable optional element is skipped only when it is null and the format does not
        // ask for defaults, so a null displayName, displayNameInitials, color, typeName or
        // externalWorkspaceMember is absent from the output unless defaults are encoded.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 4) || value.displayName != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, value.displayName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 5) || value.displayNameInitials != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, value.displayNameInitials)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 6) || value.color != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, value.color)
        }
        compositeEncoder.encodeBooleanElement(serialDesc, 7, value.isPublic)
        // imageUrls is written with the non-nullable serializer, matching its required descriptor
        // entry.
        compositeEncoder.encodeSerializableElement(serialDesc, 8, ImageUrlsSerializer, value.imageUrls)
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 9) || value.typeName != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 9, StringSerializer, value.typeName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 10) || value.externalWorkspaceMember != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 10, BooleanSerializer, value.externalWorkspaceMember)
        }
        compositeEncoder.endStructure(serialDesc)
    }
}
