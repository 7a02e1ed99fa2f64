package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import java.lang.reflect.Method

/** Finds a view binding class's static inflate method. */
object CursorUtil {
    /** inflate(LayoutInflater, ViewGroup, Boolean) when the class has it, else inflate(LayoutInflater, ViewGroup). */
    @JvmStatic
    fun findInflateMethod(bindingClass: Class<*>): Method =
        runCatching {
            bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        }.getOrElse { bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java) }
}
