package app.analytics

// Stand-in for Firebase measurement's service client (obfuscated): the connected [service], if
// any, and when it was last used.

import android.content.ComponentName
import android.os.RemoteException

class MeasurementServiceClient(@JvmField val delegate: MeasurementApp) {
    @JvmField var service: MeasurementServiceApi? = null
    var lastActive = 0L
        private set

    fun markActive() {
        lastActive = delegate.clock.elapsedRealtime()
    }

    fun clearConditionalUserProperty(property: ConditionalProperty) {
        val connected = service ?: return delegate.logger.errors.log("Discarding data. Failed to clear conditional user property")
        try {
            connected.clearConditionalUserProperty(property)
            markActive()
        } catch (e: RemoteException) {
            delegate.logger.errors.logWithValue(e, "Failed to clear conditional user property")
        }
    }

    companion object {
        /** The service went away: the client forgets it. */
        @JvmStatic
        fun handleDisconnected(client: MeasurementServiceClient, name: ComponentName) {
            client.service = null
            client.delegate.logger.verbose.logWithValue(name, "Disconnected from device MeasurementService")
        }
    }
}
