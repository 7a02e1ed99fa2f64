/*
 * Reads and writes a FormValue as one bare JSON element, picking the subtype from the element's
 * shape: null, string, boolean, integer or array of blobs. Both directions need a JSON decoder or
 * encoder. They throw SerializationException when given another format or a value they cannot map.
 */
package app.serialization

import app.model.CheckBoxFormField
import app.model.FilesFormField
import app.model.FormValue
import app.model.NullValueForm
import app.model.NumberFormField
import app.model.TextFormField
import com.quaranix.messenger.android.api.BlobModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull

/**
 * A form field value as the plain JSON value it is sent as: null, a number, a string, a boolean
 * or an array of files.
 */
object JsonValueSerializer : KSerializer<FormValue> {
    /**
     * The descriptor is JsonElement's because the value goes out as whichever element it maps to,
     * not as an object with fields.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    private val filesSerializer = ListSerializer(BlobModel.serializer())

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): FormValue {
        val input = decoder as? JsonDecoder ?: throw SerializationException("FormValue can be read from JSON only")
        return when (val element = input.decodeJsonElement()) {
            is JsonNull -> NullValueForm.INSTANCE
            is JsonPrimitive -> when {
                // A quoted string is always text, even "true" or "3"; only unquoted primitives
                // reach the boolean and number checks.
                element.isString -> TextFormField(element.content)
                element.booleanOrNull != null -> CheckBoxFormField(element.booleanOrNull!!)
                // Only values that fit an Int become numbers, so 2.5 or 3000000000 fall through to
                // the error branch.
                element.intOrNull != null -> NumberFormField(element.intOrNull!!)
                else -> throw SerializationException("Unexpected form value ${element.content}")
            }
            is JsonArray -> FilesFormField(input.json.decodeFromJsonElement(filesSerializer, element))
            else -> throw SerializationException("Unexpected form value $element")
        }
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: FormValue) {
        val output = encoder as? JsonEncoder ?: throw SerializationException("FormValue can be written to JSON only")
        // Each subtype maps to the element shape deserialize reads, so a written value reads back
        // as the same subtype: true stays a checkbox, 5 a number.
        val element: JsonElement = when (value) {
            is NullValueForm -> JsonNull
            is TextFormField -> JsonPrimitive(value.text)
            is CheckBoxFormField -> JsonPrimitive(value.value)
            is NumberFormField -> JsonPrimitive(value.number)
            is FilesFormField -> output.json.encodeToJsonElement(filesSerializer, value.files)
            else -> throw SerializationException("Unknown form value ${value::class}")
        }
        output.encodeJsonElement(element)
    }
}
