/*
 * Maps Value to and from a two-element structure. fieldId is a required, non-null string, and
 * value is a nullable element handled by JsonValueSerializer. Descriptor indices 0 and 1 tie
 * childSerializers, deserialize and serialize together. Decoding sets bit 0 or bit 1 as each
 * element is read and throws unless the mask equals 3, so both keys must appear, though value may
 * be null.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import serializers.JsonValueSerializer

object ValueSerializer2 : GeneratedSerializer<Value> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.Value", this, 2).apply {
            addElement("fieldId", false)
            addElement("value", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, JsonValueSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): Value {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var fieldId: String? = null
        var value: JsonValue? = null
        // The full mask for two elements is 3 (binary 11).
        var seen: Int
        if (input.decodeSequentially()) {
            fieldId = input.decodeStringElement(descriptor, 0)
            value = input.decodeNullableSerializableElement(descriptor, 1, JsonValueSerializer, null)
            seen = 3
        } else {
            var reading = true
            seen = 0
            while (reading) {
                // Keys are handled in input order. -1 ends the loop, and any other index outside
                // 0–1 throws UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        fieldId = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        value = input.decodeNullableSerializableElement(descriptor, 1, JsonValueSerializer, value)
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        input.endStructure(descriptor)
        // Every element is required; fail on any that was not read.
        if (3 != (seen and 3)) {
            // For example, input holding only "fieldId" leaves seen at 1. Since 1 and 3 is 1, not
            // 3, this call reports "value" as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The cast is sound because bit 0 is set only after decodeStringElement has returned a
        // non-null String.
        return Value(fieldId as String, value)
    }

    override fun serialize(encoder: Encoder, value: Value) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.fieldId)
        // With the nullable element call, a null value is encoded as null and only non-null values
        // reach JsonValueSerializer.
        output.encodeNullableSerializableElement(descriptor, 1, JsonValueSerializer, value.value)
        output.endStructure(descriptor)
    }
}
