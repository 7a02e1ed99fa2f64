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
    fun dpToPx(value: Int): Int = dp(value)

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

    /**
     * The picture to show for the video at [url]: a YouTube video's preview image, else the
     * address itself (a picture or a page the image loader reads).
     */
    @JvmStatic
    fun toEmbedUrl(url: String): String {
        val id = Regex("(?:youtube\\.com/(?:watch\\?v=|embed/)|youtu\\.be/)([A-Za-z0-9_-]+)").find(url)?.groupValues?.get(1)
        return if (id != null) "https://img.youtube.com/vi/$id/hqdefault.jpg" else url
    }
}

/** [dp] density-independent pixels in pixels of this screen. */
fun dpToPx(dp: Int): Int = DensityUtils.dp(dp)
