package app.net

import android.net.Uri

object UrlUtils {
    /** The host of [url] ("" when it has none). */
    fun host(url: String): String = Uri.parse(url).host.orEmpty()
}
