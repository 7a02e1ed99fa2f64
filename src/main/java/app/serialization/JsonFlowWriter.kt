/*
 * Collects flow elements and writes each as JSON text, using the shared codec's format and the
 * given charset. From the second element on, each is preceded by a comma. Flushes after every
 * element so it reaches the channel before the next one is awaited.
 */
package app.serialization

import com.bumptech.glide.c_2
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.nio.charset.Charset
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

class JsonFlowWriter(
        private val channel: ByteWriteChannel,
        private val delimiters: JsonArrayDelimiters,
        private val json: JsonChannelCodec,
        private val serializer: KSerializer<Any?>,
        private val charset: Charset,
    ) : FlowCollector<Any?> {
        private var index = 0

        override suspend fun emit(value: Any?) {
            // First emit gets 0 and writes no comma; second gets 1 and writes one. Past
            // Int.MAX_VALUE the counter wraps negative, which the check turns into
            // ArithmeticException.
            val current = index++
            if (current < 0) {
                throw ArithmeticException("Index overflow has happened")
            }
            if (current > 0) {
                channel.writeFully(delimiters.comma)
            }
            val encoded = json.format.encodeToString(serializer, value)
            channel.writeFully(c_2.O(encoded, charset))
            channel.flush()
        }
    }
