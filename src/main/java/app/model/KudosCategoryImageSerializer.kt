/*
 * Converts KudosCategoryImage to and from a structure of three strings. The descriptor fixes the
 * element order as id, contentType, downloadUrl. Both directions address elements by the indices
 * 0, 1 and 2, so the descriptor, childSerializers, deserialize and serialize must change together.
 * Decoding accepts sequential or indexed input and rejects the object if any field is absent.
 */
package app.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object KudosCategoryImageSerializer : GeneratedSerializer<KudosCategoryImage> {
    /**
     * Element positions here are the indices used by deserialize and serialize; reordering them
     * without updating those calls would swap field values.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor(
            "com.haiilo.mobile.shared.data.model.response.KudosCategoryImage"
        ) {
            element<String>("id")
            element<String>("contentType")
            element<String>("downloadUrl")
        }

    /**
     * Lists one serializer per descriptor element, in the same order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): KudosCategoryImage {
        // Fields start as null, so a value that is still null after decoding shows that its key
        // never appeared.
        val compositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var contentType: String? = null
        var downloadUrl: String? = null
        // When the decoder reports sequential decoding, it delivers every element in descriptor
        // order, so the values are read by position.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            contentType = compositeDecoder.decodeStringElement(descriptor, 1)
            downloadUrl = compositeDecoder.decodeStringElement(descriptor, 2)
        } else {
            // Otherwise elements may arrive in any order or be missing, and a repeated key
            // overwrites the earlier value.
            loop@ while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> break@loop
                    0 -> id = compositeDecoder.decodeStringElement(descriptor, 0)
                    1 -> contentType = compositeDecoder.decodeStringElement(descriptor, 1)
                    2 -> downloadUrl = compositeDecoder.decodeStringElement(descriptor, 2)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // All three fields are required
        if (id == null || contentType == null || downloadUrl == null) {
            // Lists only the absent names; for example, input with just id reports contentType and
            // downloadUrl.
            throw MissingFieldException(
                listOfNotNull(
                    if (id == null) "id" else null,
                    if (contentType == null) "contentType" else null,
                    if (downloadUrl == null) "downloadUrl" else null
                ),
                descriptor.serialName
            )
        }
        // Smart casts make all three values non-null here, because the check above throws
        // otherwise.
        return KudosCategoryImage(
            id = id,
            contentType = contentType,
            downloadUrl = downloadUrl
        )
    }

    /**
     * Always writes all three elements in index order, since every property is a non-null String.
     */
    override fun serialize(encoder: Encoder, value: KudosCategoryImage) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.contentType)
        compositeEncoder.encodeStringElement(descriptor, 2, value.downloadUrl)
        compositeEncoder.endStructure(descriptor)
    }
}
