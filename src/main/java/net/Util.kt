package net

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/** OkHttp's shared empty values. */
object Util {
    val EMPTY_RESPONSE: ResponseBody = ByteArray(0).toResponseBody()
}
