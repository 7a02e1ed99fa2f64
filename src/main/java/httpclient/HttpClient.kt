package httpclient

/** okhttp's MediaType under its invented name. */
typealias MediaType = okhttp3.MediaType

/** okhttp's RequestBody under its invented name. */
typealias RequestBody = okhttp3.RequestBody

/** okhttp's MultipartBody.Part under its invented name. */
typealias MultipartPart = okhttp3.MultipartBody.Part

/** okhttp's MultipartBody under its invented name. */
typealias MultipartBody = okhttp3.MultipartBody

/** A multipart body of [parts] with [boundary] and [type] (okhttp builds it through its Builder). */
fun MultipartBody(boundary: okio.ByteString, type: okhttp3.MediaType, parts: List<*>): okhttp3.MultipartBody {
    val builder = okhttp3.MultipartBody.Builder(boundary.utf8()).setType(type)
    for (part in parts) builder.addPart(part as okhttp3.MultipartBody.Part)
    return builder.build()
}
