package socket

import android.os.Binder
import com.quaranix.messenger.android.io.network.WebSocketService

/**
 * What WebSocketService.onBind hands to the app: the bound service, cleared again on unbind.
 */
class WebSocketBinder : Binder() {
    var service: WebSocketService? = null
}
