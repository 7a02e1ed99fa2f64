package q3

import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo

/**
 * media3's MediaCodecInfo under shrunk names: a the codec's name, h whether it runs without an
 * output surface, b its mime type; c and d whether it handles a format (profile and level, then the
 * rest of what media3's isFormatFunctionallySupported checks).
 */
class l(@JvmField val a: String, @JvmField val h: Boolean, @JvmField val info: MediaCodecInfo? = null) {
    @JvmField
    val b: String? = info?.mimeType

    fun c(format: Format, checkPerformance: Boolean): Boolean =
        info != null && if (checkPerformance) info.isFormatSupported(format) else info.isFormatFunctionallySupported(format)

    fun d(format: Format): Boolean = info?.isFormatFunctionallySupported(format) == true
}
