/*
 * Applies one of two bundled fonts to text on both draw and measure, chosen by kind when the span
 * is built. Kind 1 uses product_sans_light, and every other kind uses
 * google_sans_text_medium_italic.
 */
package app.typeface

import app.fonts.TypefacePainter
import android.content.Context
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import app.resources.FontResolver
import com.quaranix.messenger.android.R

class TypefaceSpan
    internal constructor(
        context: Context,
        private val kind: Int,
    ) : MetricAffectingSpan() {
        private val typeface: TypefacePainter =
            when (kind) {
                1 -> {
                    TypefacePainter(FontResolver.load(context, R.font.product_sans_light)!!)
                }
                else -> {
                    TypefacePainter(FontResolver.load(context, R.font.google_sans_text_medium_italic)!!)
                }
            }

        override fun updateDrawState(paint: TextPaint) {
            // Both branches apply the same painter, so kind matters only at construction; for
            // example, kind 0 draws with the medium italic font.
            when (kind) {
                0 -> typeface.applyTo(paint)
                else -> typeface.applyTo(paint)
            }
        }

        // Measuring with the same painter as drawing keeps layout widths consistent with what is
        // drawn.
        override fun updateMeasureState(paint: TextPaint) {
            when (kind) {
                0 -> typeface.applyTo(paint)
                else -> typeface.applyTo(paint)
            }
        }
    }
