/*
 * Reads and writes SearchResultItem of any item type T as two required elements: hits, a list of
 * SearchHit values each encoded with the serializer for T, and total, an integer. The item
 * serializer given to the constructor is reported through typeParametersSerializers. It is also
 * wrapped into a SearchHit list serializer each time childSerializers, deserialize or serialize
 * needs one. deserialize marks each element read in a two-bit mask and fails unless both were
 * seen, which is what makes the non-null assertion on the hits list hold.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

class TypeWrapperSerializer<T>(
        val typeSerial0: KSerializer<T>
) : GeneratedSerializer<SearchResultItem<T>> {
    override val descriptor: SerialDescriptor
    
    init {
        val serialDesc =
                PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.TypeWrapper", this, 2)
        serialDesc.addElement("hits", false)
        serialDesc.addElement("total", false)
        descriptor = serialDesc
    }
    
    /**
     * Reports the item serializer as the serializer of the single type argument.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(typeSerial0)
    }
    
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ArrayListSerializer(SearchHit.Companion.serializer(typeSerial0)), IntSerializer)
    }
    
    override fun deserialize(decoder: Decoder): SearchResultItem<T> {
        val dec = decoder.beginStructure(descriptor)
        var bits0 = 0
        var local0: List<SearchHit<T>>? = null
        var local1 = 0
        if (dec.decodeSequentially()) {
            // The list serializer is rebuilt here from typeSerial0 rather than kept, using the
            // same construction that childSerializers returns.
            local0 = dec.decodeSerializableElement(
                    descriptor,
                    0,
                    ArrayListSerializer(SearchHit.Companion.serializer(typeSerial0))
            )
            bits0 = bits0 or 0x1
            local1 = dec.decodeIntElement(descriptor, 1)
            bits0 = bits0 or 0x2
        } else {
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE   -> break@loop
                    0                              -> {
                        // A repeated hits key hands the list read so far to the decoder as the
                        // previous value.
                        local0 = dec.decodeSerializableElement(
                                descriptor,
                                0,
                                ArrayListSerializer(SearchHit.Companion.serializer(typeSerial0)),
                                local0
                                                              )
                        bits0 = bits0 or 0x1
                    }
                    1                              -> {
                        local1 = dec.decodeIntElement(descriptor, 1)
                        bits0 = bits0 or 0x2
                    }
                    else                           -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // Both elements are required
        if ((bits0 and 0x3) != 0x3) {
            throwMissingFieldException(bits0, 0x3, descriptor)
        }
        // Bit 0x1 is only set after hits has been assigned a decoded list, so once the check
        // passes local0 is non-null and the assertion cannot fail.
        return SearchResultItem(local0!!, local1)
    }
    
    override fun serialize(encoder: Encoder, obj: SearchResultItem<T>) {
        val output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(
                descriptor,
                0,
                ArrayListSerializer(SearchHit.Companion.serializer(typeSerial0)),
                obj.hits
                                        )
        // Both elements are always written, so serialized output meets the required-element check
        // when it is decoded.
        output.encodeIntElement(descriptor, 1, obj.total)
        output.endStructure(descriptor)
    }
}
