package app.util

import android.content.res.Resources
import app.json.JsonMaps
import kotlin.math.roundToInt

/** Screen density conversion, and the map reading shared with the DAOs. */
object DensityUtils {
    /** dp in pixels on this device. */
    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun parseMap(json: String?): Map<String, Any>? = JsonMaps.parseMap(json)
}
