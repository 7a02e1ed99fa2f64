package sei

import androidx.media3.common.util.ParsableByteArray

/**
 * Stand-in for media3's ReorderingSeiMessageQueue (newer than the media3 served here): hands each
 * SEI message on to its consumer in the order it is added.
 */
class SeiMessageQueue(private val consumer: SeiConsumer) {
    fun interface SeiConsumer {
        fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray)
    }

    fun add(presentationTimeUs: Long, seiBuffer: ParsableByteArray) = consumer.consume(presentationTimeUs, seiBuffer)
}
