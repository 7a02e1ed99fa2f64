/*
 * Tracks a single binding to the websocket service. bind asks the system to connect and records
 * whether it accepted, the connection callbacks fill or clear service, and unbind releases the
 * binding. service stays null until onServiceConnected arrives, so callers must check it for null.
 */
package socket

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.quaranix.messenger.android.io.network.WebSocketService

/**
 * Keeps the app bound to [WebSocketService] while a signed-in screen is shown: [bind] when it
 * starts, [unbind] when it stops.
 */
class WebSocketConnection : ServiceConnection {
    var service: WebSocketService? = null
        private set
    private var bound = false

    fun bind(context: Context) {
        // Repeated bind calls do nothing while a binding exists; if bindService returns false, a
        // later call tries again.
        if (!bound) {
            bound = context.bindService(Intent(context, WebSocketService::class.java), this, Context.BIND_AUTO_CREATE)
        }
    }

    fun unbind(context: Context) {
        if (bound) {
            context.unbindService(this)
            bound = false
            service = null
        }
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // A binder of another type, or a null one, leaves service null.
        service = (binder as? WebSocketBinder)?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
