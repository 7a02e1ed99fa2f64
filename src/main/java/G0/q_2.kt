package G0

import android.media.MediaCodec

/** media3's SynchronousMediaCodecAdapter (private constructor in media3): a started codec and its loudness controller. */
class q_2(val codec: MediaCodec, val loudnessCodecController: n3.o_2?) : q3.j_2
