package app.core.events

import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

/** Static helpers that the app's code reaches under this merged name. */
object NavBuilder {
    /** The serializer that the module gives for a ktor TypeInfo (ktor's serializerForTypeInfo). */
    @JvmStatic
    fun serializerFor(module: SerializersModule, typeInfo: TypeInfo): KSerializer<*> =
        module.serializerForTypeInfo(typeInfo)

    /** painterResource(id) for a composable the compiled code draws. */
    @JvmStatic
    fun painterResource(id: Int, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.ui.graphics.painter.Painter =
        composeutil.ComposeHelpers.call(composer) { androidx.compose.ui.res.painterResource(id) }
}
