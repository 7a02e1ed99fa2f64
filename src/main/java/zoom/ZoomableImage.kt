/*
 * An image view drawn through its own matrix: callers change scaleMatrix and then call
 * applyMatrix, and getScale reads the horizontal zoom.
 */
package zoom

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view that shows its picture through [scaleMatrix], zoomable up to [maxScale]. */
open class ZoomableImage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    val scaleMatrix = Matrix()
    var maxScale = 4f
    private val values = FloatArray(9)

    init {
        // MATRIX makes the view use imageMatrix instead of fitting the picture.
        scaleType = android.widget.ImageView.ScaleType.MATRIX
    }

    fun getScale(): Float {
        scaleMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    fun applyMatrix() {
        imageMatrix = scaleMatrix
    }
}
