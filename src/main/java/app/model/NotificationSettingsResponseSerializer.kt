/*
 * Reads and writes a NotificationSettingsResponse as a structure with two elements: the string
 * groupName at index 0 and notificationChannelSettingResponseBody at index 1. The descriptor fixes
 * those names and indices. deserialize, serialize and childSerializers all take element 1's
 * serializer from NotificationSettingsResponse.childSerializers, so the three stay in step.
 * Decoding gathers values into locals and a bit mask of the indices seen, then builds the object
 * through a constructor that takes that mask.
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

object NotificationSettingsResponseSerializer : GeneratedSerializer<NotificationSettingsResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.haiilo.mobile.shared.data.model.response.NotificationSettingsResponse", this, 2).apply {
            addElement("groupName", false)
            // Neither element is optional, and each index follows the order of the addElement
            // calls.
            addElement("notificationChannelSettingResponseBody", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = NotificationSettingsResponse.childSerializers
        return arrayOf(StringSerializer, serializers[1].value)
    }

    override fun deserialize(decoder: Decoder): NotificationSettingsResponse {
        val desc: SerialDescriptor = this.descriptor
        val beginStructure = decoder.beginStructure(desc)
        val serializers = NotificationSettingsResponse.childSerializers
        var str: String? = null
        var channelSettings: Any? = null
        var i = 0
        // When the format promises elements in declaration order, each one is read once and the
        // mask is set to 3 (bits 1 and 2) without checking any index.
        if (beginStructure.decodeSequentially()) {
            str = beginStructure.decodeStringElement(desc, 0)
            channelSettings =
                beginStructure.decodeSerializableElement(
                    desc,
                    1,
                    serializers[1].value,
                    null,
                )
            i = 3
        } else {
            var decoding = true
            // Otherwise elements may come in any order. Each read ORs in its own bit, so groupName
            // alone gives 1 and both elements give 3. Any index other than 0 or 1 throws.
            while (decoding) {
                val decodeElementIndex = beginStructure.decodeElementIndex(desc)
                if (decodeElementIndex == CompositeDecoder.DECODE_DONE) {
                    decoding = false
                } else if (decodeElementIndex == 0) {
                    str = beginStructure.decodeStringElement(desc, 0)
                    i = i or 1
                } else if (decodeElementIndex == 1) {
                    // The value read so far is passed back as the old value, so a repeated index
                    // hands the decoder the earlier result.
                    channelSettings =
                        beginStructure.decodeSerializableElement(
                            desc,
                            1,
                            serializers[1].value,
                            channelSettings,
                        )
                    i = i or 2
                } else {
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }
        beginStructure.endStructure(desc)
        // Elements that never arrived stay null here. The cast only narrows Any? to List<*>? for
        // the constructor.
        return NotificationSettingsResponse(i, str, channelSettings as List<*>?)
    }

    override fun serialize(
        encoder: Encoder,
        value: NotificationSettingsResponse,
    ) {
        val desc: SerialDescriptor = this.descriptor
        val beginStructure = encoder.beginStructure(desc)
        val serializers = NotificationSettingsResponse.childSerializers
        beginStructure.encodeStringElement(desc, 0, value.groupName)
        beginStructure.encodeSerializableElement(
            desc,
            1,
            serializers[1].value,
            value.notificationChannelSettingResponseBody,
        )
        beginStructure.endStructure(desc)
    }
}
