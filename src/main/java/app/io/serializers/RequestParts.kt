/*
 * Gives SingleValueRequest a hand-written serializer with one string element, value. It also
 * declares two request bodies: Nested, whose data field goes through that serializer, and Payload,
 * which carries a JsonObject unchanged.
 */
package app.io.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonObject

/** SingleValueRequest as `{value}`; value is required. */
object SingleValueRequestSerializer : KSerializer<SingleValueRequest> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("app.io.serializers.SingleValueRequest") {
            element<String>("value")
        }

    override fun deserialize(decoder: Decoder): SingleValueRequest = decoder.decodeStructure(descriptor) {
        // seen is a bit mask of the elements read; bit 1 is set once value has been decoded.
        var seen = 0
        var value: String? = null
        while (true) {
            // Reads elements until DECODE_DONE. Any index other than 0 returned by the decoder
            // throws UnknownFieldException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    value = decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Both the mask and the possibly null value go to the constructor: {"value":"a"} gives (1,
        // "a"), and {} gives (0, null).
        SingleValueRequest(seen, value)
    }

    override fun serialize(encoder: Encoder, value: SingleValueRequest) = encoder.encodeStructure(descriptor) {
        // Always writes element 0 and nothing else, so in JSON the output is {"value":...}.
        encodeStringElement(descriptor, 0, value.value)
    }
}

/** A request body that wraps a single-value request under "data". */
@Serializable
data class Nested(
    val data: @Serializable(with = SingleValueRequestSerializer::class) SingleValueRequest,
)

/** A request body with free-form JSON under "payload". */
@Serializable
data class Payload(
    val payload: JsonObject,
)
