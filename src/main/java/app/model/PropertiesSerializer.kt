/*
 * Reads and writes Properties as four string elements: company, department, jobTitle and location.
 * Each may be null, but none may be absent. deserialize tracks which elements arrived in a
 * four-bit mask and fails unless all four bits are set, then builds Properties in descriptor
 * order. serialize writes all four, nulls included, so its output always passes that check. The
 * element indices 0 to 3 in both methods follow the order of the addElement calls in init.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object PropertiesSerializer : GeneratedSerializer<Properties> {
    override val descriptor: SerialDescriptor

    init {
        val serialDesc =
                PluginGeneratedSerialDescriptor(
                        "com.haiilo.mobile.shared.data.model.response.Properties",
                        this,
                        4
                                               )
        // Every element is flagged required, so a key must be present even when its value is null.
        serialDesc.addElement("company", false)
        serialDesc.addElement("department", false)
        serialDesc.addElement("jobTitle", false)
        serialDesc.addElement("location", false)
        descriptor = serialDesc
    }

    /**
     * Each string serializer is wrapped as nullable to match the nullable fields of Properties.
     */
    override fun childSerializers(): Array<KSerializer<out Any?>> =
            arrayOf(
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable
            )
    override fun deserialize(decoder: Decoder): Properties {
        val dec = decoder.beginStructure(descriptor)
        var bits0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null
        // When the format guarantees all elements in declaration order, each one is read once by
        // its fixed index and its bit is set without calling decodeElementIndex.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
            bits0 = bits0 or 0x1
            local1  = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
            bits0 = bits0 or 0x2
            local2 = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
            bits0 = bits0 or 0x4
            local3 = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
            bits0 = bits0 or 0x8
        } else {
            loop@ while (true) {
                // Elements can arrive in any order. A repeated key replaces the earlier value,
                // which is passed in as the previous value, and its bit simply stays set.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE   -> break@loop
                    0                              -> {
                        local0 = dec.decodeNullableSerializableElement(descriptor, 0, StringSerializer, local0)
                        bits0 = bits0 or 0x1
                    }
                    1                              -> {
                        local1 = dec.decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                        bits0 = bits0 or 0x2
                    }
                    2                              -> {
                        local2 = dec.decodeNullableSerializableElement(descriptor, 2, StringSerializer, local2)
                        bits0 = bits0 or 0x4
                    }
                    3                              -> {
                        local3 = dec.decodeNullableSerializableElement(descriptor, 3, StringSerializer, local3)
                        bits0 = bits0 or 0x8
                    }
                    else                           -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // All four elements are required, even though they may be null
        if ((bits0 and 0xF) != 0xF) {
            // Example: input lacking location sets bits 0x1, 0x2 and 0x4, giving 0x7; 0x7 differs
            // from 0xF, so this throws with location reported missing.
            throwMissingFieldException(bits0, 0xF, descriptor)
        }
        return Properties(local0, local1, local2, local3)
    }

    override fun serialize(encoder: Encoder, obj: Properties) {
        val output = encoder.beginStructure(descriptor)
        // Nulls are written explicitly rather than skipped, so each key stays present for the
        // required check when the data is read back.
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, obj.company)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, obj.department)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, obj.jobTitle)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, obj.location)
        output.endStructure(descriptor)
    }
}
