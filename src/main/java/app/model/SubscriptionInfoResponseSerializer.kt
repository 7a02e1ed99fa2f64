/*
 * Reads and writes a SubscriptionInfoResponse with a single element, a nullable token string at
 * index 0. Decoding fills a local and a one-bit mask, ends the structure, then passes both to the
 * SubscriptionInfoResponse constructor. Encoding writes the token through the nullable element
 * call, so a null token reaches the format as null.
 */
package app.model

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

object SubscriptionInfoResponseSerializer : GeneratedSerializer<SubscriptionInfoResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.SubscriptionInfoResponse", this, 1).apply {
            addElement("token", false)
        }

    /**
     * Reports the token's serializer as nullable, which matches the nullable element calls used to
     * read and write it.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): SubscriptionInfoResponse {
        val desc: SerialDescriptor = this.descriptor
        val beginStructure = decoder.beginStructure(desc)
        var token: Any? = null
        var i = 0
        // In sequential mode the single element is read directly and the mask is 1.
        if (beginStructure.decodeSequentially()) {
            token = beginStructure.decodeNullableSerializableElement(desc, 0, StringSerializer, null)
            i = 1
        } else {
            var decoding = true
            while (decoding) {
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    // Passing the current token back as the old value only matters if index 0
                    // repeats. Any other index throws.
                    token = beginStructure.decodeNullableSerializableElement(desc, 0, StringSerializer, token)
                    i = i or 1
                } else {
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(desc)
        // If the input has no token, the mask stays at 0 and token stays null.
        return SubscriptionInfoResponse(i, token as String?)
    }

    override fun serialize(
        encoder: Encoder,
        value: SubscriptionInfoResponse,
    ) {
        val desc: SerialDescriptor = this.descriptor
        val beginStructure = encoder.beginStructure(desc)
        beginStructure.encodeNullableSerializableElement(desc, 0, StringSerializer, value.token)
        beginStructure.endStructure(desc)
    }
}
