/*
 * Reads and writes a TextFormField as a structure with one non-null string element, text, at index
 * 0. Decoding records in a bit mask whether text was seen, then passes the mask and the value to
 * the TextFormField constructor. Encoding writes value.text and closes the structure.
 */
package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TextFormFieldSerializer : GeneratedSerializer<TextFormField> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.DynamicFormFieldValue.TextFormField", this, 1).apply {
            // The element is not optional, and its name is the key that formats use for the field.
            addElement("text", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)

    override fun deserialize(decoder: Decoder): TextFormField {
        val desc: SerialDescriptor = this.descriptor
        val beginStructure = decoder.beginStructure(desc)
        var str: String? = null
        var i = 0
        // Sequential formats skip index lookups, so the mask is set to 1 at once.
        if (beginStructure.decodeSequentially()) {
            str = beginStructure.decodeStringElement(desc, 0)
            i = 1
        } else {
            var decoding = true
            while (decoding) {
                // The loop runs until DECODE_DONE. An index other than 0 throws
                // UnknownFieldException with that index.
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    str = beginStructure.decodeStringElement(desc, 0)
                    i = i or 1
                } else {
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(desc)
        // If text never appears, str is null and the mask is 0.
        return TextFormField(i, str)
    }

    override fun serialize(
        encoder: Encoder,
        value: TextFormField,
    ) {
        val desc: SerialDescriptor = this.descriptor
        val beginStructure = encoder.beginStructure(desc)
        beginStructure.encodeStringElement(desc, 0, value.text)
        beginStructure.endStructure(desc)
    }
}
