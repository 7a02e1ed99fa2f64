package http

import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder

/** ktor's HttpRequestRetryConfig defaults (internal lambdas of the library). */
object HttpRequestRetryConfig {
    /** The default modifyRequest: a retried request is sent unchanged. */
    @JvmStatic
    fun g(context: HttpRetryModifyRequestContext, request: HttpRequestBuilder) = Unit
}
