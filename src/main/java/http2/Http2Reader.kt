package http2

import java.io.Closeable

/** OkHttp's Http2Reader: reads one frame and hands it to [handler] (an OkHttp Http2Reader.Handler). */
class Http2Reader(val reader: okhttp3.internal.http2.Http2Reader) : Closeable {
    fun nextFrame(requireSettings: Boolean, handler: Any): Boolean =
        reader.nextFrame(requireSettings, handler as okhttp3.internal.http2.Http2Reader.Handler)

    override fun close() = reader.close()
}
