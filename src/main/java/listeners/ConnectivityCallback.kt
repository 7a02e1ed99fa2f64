package listeners

import android.net.ConnectivityManager
import android.net.Network
import app.launchpad.LaunchpadSource

/** A network coming or going tells [source] (LaunchpadSource kind 14) to check the connection again. */
class ConnectivityCallback(private val source: LaunchpadSource, private val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = LaunchpadSource.onNetworkAvailabilityChanged(source, network, true)

    override fun onLost(network: Network) = LaunchpadSource.onNetworkAvailabilityChanged(source, network, false)
}
