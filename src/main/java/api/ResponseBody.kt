package api

import okhttp3.MediaType
import okio.BufferedSource

/** A body that has a type and length but no content (Retrofit's stand-in for a body already read). */
class ResponseBody(private val contentType: MediaType?, private val contentLength: Long) : okhttp3.ResponseBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = contentLength

    override fun source(): BufferedSource = throw IllegalStateException("Cannot read raw response body of a converted body.")
}
