/*
 * Applies the bundled nunito_sans_bold_italic font through TypefacePainter both when drawing and
 * when measuring text, so measured metrics match rendering.
 */
package app.typeface

import app.fonts.TypefacePainter
import android.content.Context
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import app.resources.FontResolver
import com.quaranix.messenger.android.R

class StyledTextSpan
    internal constructor(
        context: Context,
    ) : MetricAffectingSpan() {
        // Loaded once per span; the !! throws NullPointerException if FontResolver.load returns
        // null.
        private val typeface: TypefacePainter =
            TypefacePainter(FontResolver.load(context, R.font.nunito_sans_bold_italic)!!)

        override fun updateDrawState(paint: TextPaint) {
            typeface.applyTo(paint)
        }

        override fun updateMeasureState(paint: TextPaint) {
            typeface.applyTo(paint)
        }
    }
