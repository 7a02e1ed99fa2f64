package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/** OkHttp's Http2Connection as the reader loop closes it (its close with codes is module-internal). */
public final class Http2Connection {
    public final okhttp3.internal.http2.Http2Connection connection;

    public Http2Connection(okhttp3.internal.http2.Http2Connection connection) {
        this.connection = connection;
    }

    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        connection.close$okhttp(connectionCode, streamCode, cause);
    }
}
