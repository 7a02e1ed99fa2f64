package requests

import okhttp3.Request

/** OkHttp's Request.Builder as the helpers build a placeholder request with it. */
class RequestSpec(private val kind: Int) {
    val builder: Request.Builder = Request.Builder()

    fun url(url: String): RequestSpec = apply { builder.url(url) }
}
