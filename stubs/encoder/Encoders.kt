package encoder

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.util.Range

/** Stand-in for CameraX's VideoEncoderConfig (CameraX is not served). */
class EncoderConfig(val mimeType: String, val bitrate: Int, val width: Int, val height: Int, val frameRate: Int, val profile: Int)

/** Stand-in for CameraX's VideoEncoderInfo: what a device encoder supports. */
class EncoderInfo(private val capabilities: MediaCodecInfo.VideoCapabilities) {
    fun isSizeSupported(width: Int, height: Int): Boolean = capabilities.isSizeSupported(width, height)

    fun getSupportedBitrateRange(): Range<Int> = capabilities.bitrateRange
}

/** Stand-in for CameraX's VideoEncoderInfoImpl: finds the device encoder of a config. */
object EncoderInfoImpl {
    @JvmField
    val FINDER: androidx.arch.core.util.Function<Any?, Any?> = androidx.arch.core.util.Function { config ->
        val mimeType = (config as EncoderConfig).mimeType
        MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
            .firstOrNull { it.isEncoder && it.supportedTypes.any { type -> type.equals(mimeType, ignoreCase = true) } }
            ?.getCapabilitiesForType(mimeType)?.videoCapabilities?.let { EncoderInfo(it) }
    }
}
