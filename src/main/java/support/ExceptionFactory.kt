package support

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

/** Kotlin's property references of a class's delegated properties (Reflection.property1). */
object ExceptionFactory {
    @JvmStatic
    fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KProperty<*> =
        Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))
}
