/*
 * Captures a value, serializer and charset so a later call with a write channel streams the value
 * as a JSON array through JsonChannelCodec.writeFlow. The value must be a Flow.
 */
package app.serialization

import io.ktor.utils.io.ByteWriteChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer

class FlowWriteLambda(
    private val json: JsonChannelCodec,
    private val value: Any?,
    private val serializer: KSerializer<Any?>,
    private val charset: Charset,
) {
    suspend operator fun invoke(channel: ByteWriteChannel) {
        json.writeFlow(value as Flow<Any?>, serializer, charset, channel)
    }
}
