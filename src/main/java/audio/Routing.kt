package audio

import android.media.AudioDeviceInfo
import android.media.AudioRouting

/** Told the device an audio track now plays on (media3's routing listener target). */
fun interface RoutingCallback {
    fun onRoutingChanged(device: AudioDeviceInfo?)
}

/** Hands a track's new routed device to the routing callback of [source] (LaunchpadSource kind 1). */
class RoutingChangedListener(private val source: app.launchpad.LaunchpadSource) : AudioRouting.OnRoutingChangedListener {
    override fun onRoutingChanged(router: AudioRouting) {
        (source.secondary as RoutingCallback).onRoutingChanged(router.routedDevice)
    }
}
