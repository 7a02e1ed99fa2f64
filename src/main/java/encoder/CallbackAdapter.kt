package encoder

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.TrackOutput
import app.messaging.DeletionAdapter2
import sei.SeiMessageQueue

/** The SEI consumer of a caption reader (kind 27): feeds the messages to its caption tracks. */
class CallbackAdapter(private val owner: DeletionAdapter2, private val kind: Int) : SeiMessageQueue.SeiConsumer {
    @Suppress("UNCHECKED_CAST")
    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        CeaUtil.consume(presentationTimeUs, seiBuffer, owner.secondary as Array<TrackOutput>)
    }
}
