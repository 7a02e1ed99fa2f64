package n0

import kotlin.math.cos

/** The shadow padding of a CardView: a horizontal, b vertical, each with room for the corners when they must not overlap. */
object b_2 {
    private val COS_45 = cos(Math.toRadians(45.0))

    @JvmStatic
    fun a(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize

    @JvmStatic
    fun b(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f
}
