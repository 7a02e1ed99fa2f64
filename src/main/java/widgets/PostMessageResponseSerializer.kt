/*
 * Hand-written serializer for PostMessageResponse in the plugin-generated style. It has four
 * elements: sub is required, and iss, jti and height are optional and nullable. deserialize reads
 * the elements either in fixed order or through an index loop, then builds the object and throws
 * if sub never arrived. serialize always writes all four elements in index order. The file-level
 * suppression lets it reach internal kotlinx classes such as StringSerializer and
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widgets

import com.quaranix.messenger.android.feature.widgets.viewholders.PostMessageResponse
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PostMessageResponseSerializer : GeneratedSerializer<PostMessageResponse> {
    /**
     * Element indices 0 to 3 here must match the order in childSerializers and the indices used in
     * deserialize and serialize. The boolean marks an element optional, so only sub is required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.quaranix.messenger.android.feature.widgets.viewholders.PostMessageResponse", this, 4).apply {
            addElement("sub", false)
            addElement("iss", true)
            addElement("jti", true)
            addElement("height", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer: KSerializer<kotlin.String> = StringSerializer
        // Each array position pairs with the element at the same index, so height maps to a
        // nullable Double.
        return arrayOf(stringSerializer, stringSerializer.nullable, stringSerializer.nullable, DoubleSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): PostMessageResponse {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)

        var isDone = false
        var sub: String? = null
        var iss: String? = null
        var jti: String? = null
        var height: Double? = null

        // The decoder returns true here only when it promises elements in descriptor order. In
        // that case all four are read directly, with no index lookup.
        if(composite.decodeSequentially()) {
            sub = composite.decodeStringElement(descriptor, 0)
            iss = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            jti = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            height = composite.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer, null)
        } else {
            while(!isDone) {
                // decodeElementIndex yields the next present element or DECODE_DONE, so optional
                // fields missing from the input stay null.
                when(val index = this.descriptor.let { desc -> composite.decodeElementIndex(desc) }) {
                    0 -> sub = composite.decodeStringElement(descriptor, 0)
                    // The value already read is passed as the previous value, so a key that
                    // appears again is decoded with it.
                    1 -> iss = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, iss)
                    2 -> jti = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, jti)
                    3 -> height = composite.decodeNullableSerializableElement(descriptor, 3, DoubleSerializer, height)
                    CompositeDecoder.DECODE_DONE -> isDone = true
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // endStructure must come after every read so the decoder can close the object.
        composite.endStructure(descriptor)
        // Input such as {"iss":"x"} leaves sub null, which throws MissingFieldException naming sub
        // and this serial name.
        return PostMessageResponse(sub ?: throw MissingFieldException("sub", descriptor.serialName), iss, jti, height)
    }

    override fun serialize(encoder: Encoder, value: PostMessageResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // Null iss, jti or height values are still handed to the encoder; the format decides how
        // they appear.
        composite.encodeStringElement(descriptor, 0, value.sub)
        composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.iss)
        composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.jti)
        composite.encodeNullableSerializableElement(descriptor, 3, DoubleSerializer, value.height)

        composite.endStructure(descriptor)
    }
}
