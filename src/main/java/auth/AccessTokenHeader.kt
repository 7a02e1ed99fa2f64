package auth

import app.sync.RequestBuilder

/** Sets the bearer token of token (refresh) auth. */
class AccessTokenHeader(private val accessToken: String, private val kind: Int) : (RequestBuilder) -> Unit {
    override fun invoke(builder: RequestBuilder) {
        builder.header("Authorization", "Bearer $accessToken")
    }
}
