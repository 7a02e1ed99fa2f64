/*
 * Maps FieldData to and from a ten-element structure that any kotlinx.serialization format can
 * read or write. The descriptor fixes the element names and the indices 0–9, childSerializers
 * gives the serializer for each index, and deserialize and serialize both address elements by
 * those same indices, so all four must change together. Decoding records each element it reads as
 * one bit of an integer mask and throws unless all ten bits are set. Every key must therefore be
 * present, even where its value may be null. Only id is non-nullable; the other nine elements
 * accept null and emit it.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object FormAppFieldsResponseItemSerializer : GeneratedSerializer<FieldData> {
    /**
     * Every element is added with isOptional false, which is what turns an absent key into a
     * decode error. The order of the addElement calls defines the indices used in every method
     * below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.FormAppFieldsResponseItem", this, 10).apply {
            addElement("id", false)
            addElement("senderId", false)
            addElement("appId", false)
            addElement("appKey", false)
            addElement("key", false)
            addElement("name", false)
            addElement("required", false)
            addElement("hidden", false)
            addElement("help", false)
            addElement("settings", false)
        }

    /**
     * Entry i of this array must match descriptor element i. Only id, at index 0, uses the
     * non-null StringSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable, BooleanSerializer.nullable, BooleanSerializer.nullable,
            StringSerializer.nullable, FormFieldSettingsSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): FieldData {
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var id: String? = null
        var senderId: String? = null
        var appId: String? = null
        var appKey: String? = null
        var key: String? = null
        var name: String? = null
        var required: Boolean? = null
        var hidden: Boolean? = null
        var help: String? = null
        var settings: FormFieldSettings? = null
        // Bit i is set once element i has been read, so ten elements give a full mask of 1023
        // (2^10 − 1).
        var seen: Int
        // When the decoder promises every element in descriptor order, each one is read once
        // without an index lookup, and the mask is set to full directly.
        if (input.decodeSequentially()) {
            id = input.decodeStringElement(descriptor, 0)
            senderId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            appId = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            appKey = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            key = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            name = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, null)
            required = input.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, null)
            hidden = input.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, null)
            help = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, null)
            settings = input.decodeNullableSerializableElement(descriptor, 9, FormFieldSettingsSerializer, null)
            seen = 1023
        } else {
            var reading = true
            seen = 0
            while (reading) {
                // Otherwise indices arrive in whatever order the input holds its keys. -1
                // (CompositeDecoder.DECODE_DONE) ends the loop, and any index outside 0–9 throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    -1 -> reading = false
                    0 -> {
                        // decodeStringElement has no null form, so a null id fails here rather
                        // than at the final cast.
                        id = input.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        // The value held so far is passed as previousValue. A key that is present
                        // with a null value still sets its bit, so explicit null counts as seen.
                        senderId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, senderId)
                        seen = seen or 2
                    }

                    2 -> {
                        appId = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, appId)
                        seen = seen or 4
                    }

                    3 -> {
                        appKey = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, appKey)
                        seen = seen or 8
                    }

                    4 -> {
                        key = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, key)
                        seen = seen or 16
                    }

                    5 -> {
                        name = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, name)
                        seen = seen or 32
                    }

                    6 -> {
                        required = input.decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, required)
                        seen = seen or 64
                    }

                    7 -> {
                        hidden = input.decodeNullableSerializableElement(descriptor, 7, BooleanSerializer, hidden)
                        seen = seen or 128
                    }

                    8 -> {
                        help = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, help)
                        seen = seen or 256
                    }

                    9 -> {
                        settings = input.decodeNullableSerializableElement(descriptor, 9, FormFieldSettingsSerializer, settings)
                        seen = seen or 512
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // endStructure runs before the mask check, so the structure is closed even when a field
        // then turns out to be missing.
        input.endStructure(descriptor)
        // Every element is required; fail on any that was not read.
        if (1023 != (seen and 1023)) {
            // For example, input without "help" (index 8, bit 256) leaves seen at 1023 − 256 =
            // 767. Since 767 and 1023 is 767, not 1023, this call reports the unset elements.
            throwMissingFieldException(seen, 1023, descriptor)
        }
        // The cast of id cannot fail here, because bit 0 is guaranteed to be set and
        // decodeStringElement only returns a non-null String.
        return FieldData(id as String, senderId, appId, appKey, key, name, required, hidden, help, settings)
    }

    /**
     * Writes all ten elements in descriptor order, nulls included; how a null appears in the
     * output is left to the format.
     */
    override fun serialize(encoder: Encoder, value: FieldData) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.senderId)
        output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.appId)
        output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.appKey)
        output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.key)
        output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.name)
        output.encodeNullableSerializableElement(descriptor, 6, BooleanSerializer, value.required)
        output.encodeNullableSerializableElement(descriptor, 7, BooleanSerializer, value.hidden)
        output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, value.help)
        output.encodeNullableSerializableElement(descriptor, 9, FormFieldSettingsSerializer, value.settings)
        output.endStructure(descriptor)
    }
}
