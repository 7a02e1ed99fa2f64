package socket

import java.util.UUID
import javax.inject.Inject

/**
 * The session part of a SockJS websocket path (`/ws/{server}/{session}/websocket`): a fresh random
 * id per connection.
 */
class SessionIdGenerator @Inject constructor() {
    fun generate(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
}
