package q3

import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

/** media3's MediaCodecUtil under its shrunk name: b is getAlternativeCodecMimeType. */
object s_2 {
    @JvmStatic
    fun b(format: Format): String? = MediaCodecUtil.getAlternativeCodecMimeType(format)
}
