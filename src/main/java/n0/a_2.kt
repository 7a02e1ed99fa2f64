package n0

import android.graphics.Rect
import android.graphics.drawable.Drawable

/** CardView's RoundRectDrawableWithShadow (package-private in CardView): a radius, e max elevation, f compat padding, g corner overlap; b rebuilds the bounds. */
abstract class a_2 : Drawable() {
    @JvmField
    var a: Float = 0f

    @JvmField
    var e: Float = 0f

    @JvmField
    var f: Boolean = false

    @JvmField
    var g: Boolean = false

    abstract fun b(bounds: Rect?)
}
