/*
 * Reads and writes FormFieldSettings as a structure of ten optional, nullable elements: four
 * strings, three booleans, a list held in options, a placeholder string and a preselect boolean.
 * The descriptor fixes each element's name and index, and childSerializers, deserialize and
 * serialize must use the same indexes. Decoding collects values into locals plus a bitmask of the
 * elements that appeared, then builds FormFieldSettings from both. Encoding leaves out null values
 * unless the encoder asks for defaults.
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

object FormFieldSettingsSerializer : GeneratedSerializer<FormFieldSettings> {
    /**
     * Each addElement passes true as its second argument, marking the element optional, so no key
     * is required in the input; call order defines indexes 0 through 9.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.FormFieldSettings", this, 10).apply {
        addElement("max", true)
        addElement("maxlength", true)
        addElement("min", true)
        addElement("minlength", true)
        addElement("multi", true)
        addElement("multiline", true)
        addElement("multiple", true)
        addElement("options", true)
        addElement("placeholder", true)
        addElement("preselect", true)
    }

    /**
     * Returns one serializer per element in descriptor order, all wrapped in nullable; entry 7
     * comes from FormFieldSettings.serializers rather than being built here.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable,
                Boolean.serializer().nullable,
                Boolean.serializer().nullable,
                FormFieldSettings.serializers[7].value.nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable)
    }

    override fun deserialize(decoder: Decoder): FormFieldSettings {
        val desc = this.descriptor
        var decoding = true
        val elementSerializers = FormFieldSettings.serializers
        val input = decoder.beginStructure(desc)
        // Bit i of the mask marks element i as read.
        var seenMask = 0
        // Every local starts null, so an element the input never mentions reaches the constructor
        // as null with its mask bit clear.
        var max: String? = null
        var maxlength: String? = null
        var min: String? = null
        var minlength: String? = null
        var multi: Boolean? = null
        var multiline: Boolean? = null
        var multiple: Boolean? = null
        var options: List<Boolean>? = null
        var placeholder: String? = null
        var preselect: Boolean? = null
        // In sequential mode the format delivers all ten elements in index order, so each is read
        // once without an index lookup and with no previous value.
        if (input.decodeSequentially()) {
            max = input.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
            maxlength = input.decodeNullableSerializableElement(desc, 1, String.serializer(), null)
            min = input.decodeNullableSerializableElement(desc, 2, String.serializer(), null)
            minlength = input.decodeNullableSerializableElement(desc, 3, String.serializer(), null)
            multi = input.decodeNullableSerializableElement(desc, 4, Boolean.serializer(), null)
            multiline = input.decodeNullableSerializableElement(desc, 5, Boolean.serializer(), null)
            multiple = input.decodeNullableSerializableElement(desc, 6, Boolean.serializer(), null)
            options = input.decodeNullableSerializableElement(desc, 7, elementSerializers[7].value, null)
            placeholder = input.decodeNullableSerializableElement(desc, 8, String.serializer(), null)
            preselect = input.decodeNullableSerializableElement(desc, 9, Boolean.serializer(), null)
            // 1023 is 2^10 − 1, which sets bits 0 through 9 and marks all ten elements as present.
            seenMask = 1023
        } else {
            // Otherwise elements may come in any order or be missing, so the loop asks for the
            // next index until the decoder returns -1 at the end of the structure.
            while (decoding) {
                val index = input.decodeElementIndex(desc)
                // Any index other than -1 and 0 to 9 throws UnknownFieldException, so adding an
                // element to the descriptor also needs a new branch here.
                when (index) {
                    -1 -> {
                        decoding = false

                    }
                    0 -> {
                        // Each branch passes the current local as the previous value, so a
                        // repeated element is decoded again with the earlier result available to
                        // its serializer.
                        max = input.decodeNullableSerializableElement(desc, 0, String.serializer(), max)
                        // Bits double per index, from 1 for element 0 to 512 for element 9; input
                        // holding only max and options gives 1 or 128 = 129, and a repeated
                        // element leaves the mask unchanged.
                        seenMask = seenMask or 1

                    }
                    1 -> {
                        maxlength = input.decodeNullableSerializableElement(desc, 1, String.serializer(), maxlength)
                        seenMask = seenMask or 2

                    }
                    2 -> {
                        min = input.decodeNullableSerializableElement(desc, 2, String.serializer(), min)
                        seenMask = seenMask or 4

                    }
                    3 -> {
                        minlength = input.decodeNullableSerializableElement(desc, 3, String.serializer(), minlength)
                        seenMask = seenMask or 8

                    }
                    4 -> {
                        multi = input.decodeNullableSerializableElement(desc, 4, Boolean.serializer(), multi)
                        seenMask = seenMask or 16

                    }
                    5 -> {
                        multiline = input.decodeNullableSerializableElement(desc, 5, Boolean.serializer(), multiline)
                        seenMask = seenMask or 32

                    }
                    6 -> {
                        multiple = input.decodeNullableSerializableElement(desc, 6, Boolean.serializer(), multiple)
                        seenMask = seenMask or 64

                    }
                    7 -> {
                        // index is always 7 in this branch, so this is the same shared options
                        // serializer used by sequential decoding and childSerializers.
                        options = input.decodeNullableSerializableElement(desc, 7, elementSerializers[index].value, options)
                        seenMask = seenMask or 128

                    }
                    8 -> {
                        placeholder = input.decodeNullableSerializableElement(desc, 8, String.serializer(), placeholder)
                        seenMask = seenMask or 256

                    }
                    9 -> {
                        preselect = input.decodeNullableSerializableElement(desc, 9, Boolean.serializer(), preselect)
                        seenMask = seenMask or 512

                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(desc)
        // The mask goes first, followed by the ten values in descriptor order, and this must match
        // the constructor's parameter order.
        return FormFieldSettings(seenMask, max, maxlength, min, minlength, multi, multiline, multiple, options, placeholder, preselect)
    }

    /**
     * Writes an element only when shouldEncodeElementDefault is true for its index or the value is
     * non-null; with placeholder null and the encoder declining defaults, index 8 is left out
     * rather than written as null.
     */
    override fun serialize(encoder: Encoder, value: FormFieldSettings) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        val elementSerializers = FormFieldSettings.serializers
        if (output.shouldEncodeElementDefault(desc, 0) || value.max != null)
            output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.max)
        if (output.shouldEncodeElementDefault(desc, 1) || value.maxlength != null)
            output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.maxlength)
        if (output.shouldEncodeElementDefault(desc, 2) || value.min != null)
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.min)
        if (output.shouldEncodeElementDefault(desc, 3) || value.minlength != null)
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.minlength)
        if (output.shouldEncodeElementDefault(desc, 4) || value.multi != null)
            output.encodeNullableSerializableElement(desc, 4, Boolean.serializer(), value.multi)
        if (output.shouldEncodeElementDefault(desc, 5) || value.multiline != null)
            output.encodeNullableSerializableElement(desc, 5, Boolean.serializer(), value.multiline)
        if (output.shouldEncodeElementDefault(desc, 6) || value.multiple != null)
            output.encodeNullableSerializableElement(desc, 6, Boolean.serializer(), value.multiple)
        if (output.shouldEncodeElementDefault(desc, 7) || value.options != null)
            // Uses the same shared serializer entry as decoding, so reading and writing options
            // stay consistent.
            output.encodeNullableSerializableElement(desc, 7, elementSerializers[7].value, value.options)
        if (output.shouldEncodeElementDefault(desc, 8) || value.placeholder != null)
            output.encodeNullableSerializableElement(desc, 8, String.serializer(), value.placeholder)
        if (output.shouldEncodeElementDefault(desc, 9) || value.preselect != null)
            output.encodeNullableSerializableElement(desc, 9, Boolean.serializer(), value.preselect)
        output.endStructure(desc)
    }
}
