package serializers

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

/** kotlinx.serialization's SerialDescriptors.kt builder lambdas (internal to the library): the default, empty ones. */
object SerialDescriptorsKt {
    @JvmStatic
    fun a(builder: ClassSerialDescriptorBuilder) = Unit

    @JvmStatic
    fun b(builder: ClassSerialDescriptorBuilder) = Unit
}

/** The block kotlinx.serialization.json's JsonElementSerializer (internal) builds its descriptor with. */
object JsonElementSerializer {
    /** One element per kind of JSON element. */
    @JvmStatic
    fun a(builder: ClassSerialDescriptorBuilder) {
        builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
        builder.element("JsonNull", JsonNull.serializer().descriptor)
        builder.element("JsonLiteral", PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING))
        builder.element("JsonObject", kotlinx.serialization.json.JsonObject.serializer().descriptor)
        builder.element("JsonArray", JsonArray.serializer().descriptor)
    }
}

/** The entry block of kotlinx.serialization.json.JsonObject.toString. */
object JsonObject {
    /** `"key":value`. */
    @JvmStatic
    fun a(entry: Map.Entry<String, JsonElement>): String = JsonPrimitive(entry.key).toString() + ":" + entry.value
}
