package net

import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody

/** Builds OkHttp's Response from all its parts (OkHttp's own constructor is internal); exchange is not settable and must be null. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun Response(
    request: Request,
    protocol: Protocol,
    message: String,
    code: Int,
    handshake: Handshake?,
    headers: Headers,
    body: ResponseBody,
    networkResponse: okhttp3.Response?,
    cacheResponse: okhttp3.Response?,
    priorResponse: okhttp3.Response?,
    sentRequestAtMillis: Long,
    receivedResponseAtMillis: Long,
    exchange: Any?,
    trailers: okhttp3.TrailersSource,
): okhttp3.Response = okhttp3.Response.Builder()
    .request(request)
    .protocol(protocol)
    .message(message)
    .code(code)
    .handshake(handshake)
    .headers(headers)
    .body(body)
    .networkResponse(networkResponse)
    .cacheResponse(cacheResponse)
    .priorResponse(priorResponse)
    .sentRequestAtMillis(sentRequestAtMillis)
    .receivedResponseAtMillis(receivedResponseAtMillis)
    .trailers(trailers)
    .build()
