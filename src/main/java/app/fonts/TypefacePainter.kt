package app.fonts

import android.graphics.Typeface
import android.text.TextPaint

/** Sets one typeface on the paints a span draws and measures with. */
class TypefacePainter(private val typeface: Typeface) {
    fun applyTo(paint: TextPaint) {
        paint.typeface = typeface
    }
}
