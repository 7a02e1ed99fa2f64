package E0

import kotlin.math.ceil

/** Compose's ceilToIntPx: a pixel size rounded up to whole pixels. */
object PxRounding {
    fun toIntPx(value: Float): Int = ceil(value).toInt()
}
