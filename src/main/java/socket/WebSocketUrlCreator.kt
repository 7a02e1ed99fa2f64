package socket

import java.util.Random
import javax.inject.Inject
import storage.SharedPrefsStorage

/**
 * What WebSocketService.onCreate builds the websocket URL from: a session id, a random server
 * number and the stored host, context path and tokens.
 */
class WebSocketUrlCreator @Inject constructor(
    val sessionIdGenerator: SessionIdGenerator,
    val sharedPrefsStorage: SharedPrefsStorage,
) {
    val random = Random()
}
