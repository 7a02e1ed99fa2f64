package socket

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import ua.naiksoftware.stomp.provider.OkHttpConnectionProvider

/** The socket under the app's StompClient: OkHttp's WebSocket to the workspace server at [url]. */
class WebSocketConnectionProvider(
    url: String,
    headers: Map<String, String>,
    okHttpClient: OkHttpClient,
    val json: Json,
) : OkHttpConnectionProvider(url, headers, okHttpClient)
