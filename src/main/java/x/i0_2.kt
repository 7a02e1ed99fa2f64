package x

import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

/** media3's MediaCodecAdapter.Configuration under shrunk names: a codec info, b format, d surface, e crypto, f loudness controller. */
class i0_2(
    @JvmField val a: q3.l,
    @JvmField val b: MediaFormat?,
    @JvmField val d: Surface?,
    @JvmField val e: MediaCrypto?,
    @JvmField val f: n3.o_2?,
)
