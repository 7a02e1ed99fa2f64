package app.analytics

// Stand-in for Firebase measurement's service interface (obfuscated): the calls the client side
// makes of the measurement service.

import android.os.RemoteException

interface MeasurementServiceApi {
    @Throws(RemoteException::class)
    fun setCurrentScreen(screenId: Long, screenName: String?, screenClass: String?, packageName: String)

    @Throws(RemoteException::class)
    fun clearConditionalUserProperty(property: ConditionalProperty)
}
