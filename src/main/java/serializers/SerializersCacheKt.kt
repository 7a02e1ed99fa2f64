package serializers

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.serializersForParameters

/** kotlinx.serialization's SerializersCacheKt lookups (internal to the library) for parametrized classes. */
@Suppress("UNCHECKED_CAST")
object SerializersCacheKt {
    /** The serializer of [clazz] (null when it has none). */
    @JvmStatic
    fun a(clazz: KClass<*>): KSerializer<out Any>? = clazz.serializerOrNull()

    /** As [a], for the nullable type. */
    @JvmStatic
    fun b(clazz: KClass<*>): KSerializer<out Any?>? = clazz.serializerOrNull()?.nullable

    /** The serializer of [clazz] with the serializers of its type arguments [types]. */
    @JvmStatic
    fun d(clazz: KClass<*>, types: List<*>): KSerializer<out Any>? {
        val typeList = types as List<KType>
        val serializers = EmptySerializersModule().serializersForParameters(typeList, true)!!
        return (clazz as KClass<Any>).parametrizedSerializerOrNull(serializers) { typeList[0].classifier }
    }

    /** As [d], for the nullable type. */
    @JvmStatic
    fun e(clazz: KClass<*>, types: List<*>): KSerializer<out Any?>? = d(clazz, types)?.nullable
}
