package app.reflect

import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KClass

/** ktor's TypeInfo.argumentTypeInfo(): the TypeInfo of a generic type's first type argument. */
object TypeInfoMapper {
    @JvmStatic
    fun mapInfo(typeInfo: TypeInfo): TypeInfo {
        val argument = typeInfo.kotlinType!!.arguments.single().type!!
        return TypeInfo(argument.classifier as KClass<*>, argument)
    }
}
