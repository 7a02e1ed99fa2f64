package ext

import kotlin.reflect.KClass

object ClassNames {
    /** The class's full (JVM) name, the key part of a registered instance. */
    @JvmStatic
    fun fullName(clazz: KClass<*>): String = clazz.java.name
}
