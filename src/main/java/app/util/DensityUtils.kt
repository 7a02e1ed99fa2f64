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

    /** [time] (ms) as a medium date of the device's locale. */
    @JvmStatic
    fun formatDate(time: Long): String = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date(time))

    /** The value of the first [attribute]="..." in [html], else [default] (else ""). */
    @JvmStatic
    fun extractAttribute(html: String?, attribute: String, default: String?): String =
        html?.let { Regex("\\b${Regex.escape(attribute)}\\s*=\\s*[\"']([^\"']*)[\"']").find(it)?.groupValues?.get(1) }
            ?: default.orEmpty()
}
