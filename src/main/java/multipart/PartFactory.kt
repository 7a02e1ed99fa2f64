/*
 * Builds okhttp multipart form parts, passing the name, optional filename and body straight
 * through.
 */
package multipart

/** okhttp's MultipartBody.Part factories. */
object PartFactory {
    fun createFormData(name: String, filename: String?, body: okhttp3.RequestBody): okhttp3.MultipartBody.Part =
        okhttp3.MultipartBody.Part.createFormData(name, filename, body)
}
