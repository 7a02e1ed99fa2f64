/*
 * Moves JSON between ktor byte channels and values with one Json format. writeFlow writes an
 * opening bracket and lets a JsonFlowWriter write every collected element, with commas between
 * them. It then closes the array, reusing delimiters cached per charset. decodeChannel handles
 * only c_2.b with RawBodyType and returns a sequence decoded on the IO dispatcher; other requests
 * get null.
 */
package app.serialization

import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence
import app.io.ChannelReader
import app.core.events.NavBuilder
import app.reflect.TypeInfoMapper
import app.body.RawBodyType
import yf.c_2

class JsonChannelCodec(val format: Json) {

    /**
     * Filled lazily, one entry per charset seen, and kept for the codec's lifetime.
     */
    private val delimitersCache = mutableMapOf<Charset, JsonArrayDelimiters>()

    suspend fun writeFlow(
        value: Flow<Any?>,
        serializer: KSerializer<Any?>,
        charset: Charset,
        channel: ByteWriteChannel,
    ) {
        val delimiters =
            delimitersCache.getOrPut(charset) { JsonArrayDelimiters(charset) }

        channel.writeFully(delimiters.openBracket)

        // The closing bracket is written only after collect returns normally; if the flow throws,
        // the array stays open on the channel.
        value.collect(JsonFlowWriter(channel, delimiters, this, serializer, charset))

        channel.writeFully(delimiters.closeBracket)
    }

    suspend fun decodeChannel(
        charset: Charset,
        typeInfo: TypeInfo,
        channel: ByteReadChannel,
    ): Any? {
        // Null signals "not handled here" for any other charset or target type.
        if (charset != c_2.b || typeInfo.type != RawBodyType::class) return null
        return try {
            withContext(Dispatchers.IO) {
                val reader = ChannelReader(channel, 0)
                val serializer =
                    NavBuilder
                        .serializerFor(format.serializersModule, TypeInfoMapper.mapInfo(typeInfo))
                        as DeserializationStrategy<Any?>
                // decodeToSequence reads lazily, so this try only sees errors from setup; later
                // elements are parsed as the sequence is iterated.
                format.decodeToSequence(reader, serializer)
            }
        } catch (cause: Throwable) {
            // Any failure, including the serializer lookup, surfaces as JsonConvertException
            // keeping the original message and cause.
            throw JsonConvertException("Illegal input: ${cause.message}", cause)
        }
    }
}
