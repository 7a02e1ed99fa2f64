/*
 * Reads and writes FocalPoint as a structure of two required integers, x and y, which map to
 * focusX and focusY. deserialize records each element it reads as a bit in bits0 and refuses to
 * build a FocalPoint unless both bits are set. serialize always writes both elements. The
 * descriptor made in init fixes the element order that both directions rely on.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object FocalPointSerializer : GeneratedSerializer<FocalPoint> {
    override val descriptor: SerialDescriptor

    init {
        val serialDesc =
            PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.FocalPoint", this, 2)
        // False marks the element required, and the 0x3 mask check in deserialize is what enforces
        // it.
        serialDesc.addElement("x", false)
        serialDesc.addElement("y", false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): FocalPoint {
        val dec = decoder.beginStructure(descriptor)
        var bits0 = 0
        var local0 = 0
        var local1 = 0
        if (dec.decodeSequentially()) {
            local0 = dec.decodeIntElement(descriptor, 0)
            // Bit 0x1 stands for x and 0x2 for y, so the mask collects which elements were seen.
            bits0 = bits0 or 0x1
            local1  = dec.decodeIntElement(descriptor, 1)
            bits0 = bits0 or 0x2
        } else {
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE   -> break@loop
                    0                              -> {
                        local0 = dec.decodeIntElement(descriptor, 0)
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
        // Both coordinates are required
        if ((bits0 and 0x3) != 0x3) {
            // For input holding only x, bits0 is 0x1, and 0x1 and 0x3 gives 0x1, so this throws
            // and reports y as missing.
            throwMissingFieldException(bits0, 0x3, descriptor)
        }
        // The seen-bits mask goes to the constructor along with both coordinates.
        return FocalPoint(bits0, local0, local1)
    }

    override fun serialize(encoder: Encoder, obj: FocalPoint) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, obj.focusX)
        output.encodeIntElement(descriptor, 1, obj.focusY)
        output.endStructure(descriptor)
    }
}
