package app.form.callbacks

/* Members of library classes under the shrunk names CallbackAdapter calls. */

/** Format.sampleMimeType. */
internal val androidx.media3.common.Format.n: String? get() = sampleMimeType

/** TrackGroup.length. */
internal val androidx.media3.common.TrackGroup.a: Int get() = length

/** ResponseBody.contentLength(). */
internal fun okhttp3.ResponseBody.g(): Long = contentLength()
