package cameraconfig

import android.hardware.camera2.CaptureRequest

/** Stand-in for CameraX camera2's Camera2ImplConfig.Builder (not served): the capture request options set. */
class OptionsBuilder {
    val options = LinkedHashMap<CaptureRequest.Key<*>, Any?>()

    fun <T> setOption(key: CaptureRequest.Key<T>, value: T) {
        options[key] = value
    }
}
