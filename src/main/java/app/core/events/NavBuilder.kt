package app.core.events

import androidx.compose.runtime.Composer
import androidx.navigation.compose.composable
import io.ktor.serialization.kotlinx.serializerForTypeInfo
import io.ktor.util.reflect.TypeInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModule

/** Static helpers that the app's code reaches under this merged name. */
object NavBuilder {
    /** A circular reveal of [view] around ([centerX], [centerY]) from [startRadius] to [endRadius]. */
    @JvmStatic
    fun createRevealAnimator(view: android.view.View, centerX: Int, centerY: Int, startRadius: Float, endRadius: Float): android.animation.Animator =
        android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius)

    /** The serializer that the module gives for a ktor TypeInfo (ktor's serializerForTypeInfo). */
    @JvmStatic
    fun serializerFor(module: SerializersModule, typeInfo: TypeInfo): KSerializer<*> =
        module.serializerForTypeInfo(typeInfo)

    /**
     * navigation-compose's composable(route): adds a destination [route] to [builder] that draws
     * [content], a composable lambda taking the animation scope and the back stack entry.
     */
    @JvmStatic
    fun addScreen(builder: androidx.navigation.NavGraphBuilder, route: String, content: Function2<*, *, *>) {
        @Suppress("UNCHECKED_CAST")
        val screen = content as (androidx.compose.animation.AnimatedContentScope, androidx.navigation.NavBackStackEntry, Composer, Int) -> Any?
        builder.composable(route, content = { entry -> screen(this, entry, androidx.compose.runtime.currentComposer, 0) })
    }

    /** painterResource(id) for a composable the compiled code draws. */
    @JvmStatic
    fun painterResource(id: Int, composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.ui.graphics.painter.Painter =
        composeutil.ComposeHelpers.call(composer) { androidx.compose.ui.res.painterResource(id) }

    /**
     * A screen's frame (app.ui.actions.ScreenRenderAction): its [content] slot; the host, retry and
     * dismiss actions and the style no file describes further.
     */
    @JvmStatic
    fun build(
        host: serializers.ActionTarget, size: Int, onRetry: de.a_2, config: common.SessionState,
        content: Function2<*, *, *>, onDismiss: de.a_2, dark: Boolean, style: content.Style, focusable: Boolean,
        composer: Composer, changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?)(composer, 0)
    }
}
