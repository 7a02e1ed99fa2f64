package auth

import app.sync.RequestBuilder

/** Sets one header to a fixed value. */
class HeaderValue(val name: String, val value: String, private val kind: Int) : (RequestBuilder) -> Unit {
    override fun invoke(builder: RequestBuilder) {
        builder.header(name, value)
    }
}
