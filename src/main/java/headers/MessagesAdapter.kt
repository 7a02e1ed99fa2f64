package headers

import okhttp3.Headers

/** OkHttp's Headers.Builder with its name/value list open, as the lenient header helper needs it. */
class MessagesAdapter(private val kind: Int) {
    val namesAndValues: MutableList<String> = ArrayList(20)

    fun build(): Headers = Headers.headersOf(*namesAndValues.toTypedArray())
}
