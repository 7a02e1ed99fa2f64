/*
 * Exercises JsonChannelCodec over Ktor byte channels. One test writes a Flow as a single JSON
 * array. Another reads a JSON array back as a lazy Sequence and checks when decodeChannel returns
 * null. The last checks how a type without a serializer is reported. Each test runs in runBlocking
 * because the codec's methods suspend.
 */
package app.serialization

import io.ktor.serialization.JsonConvertException
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.io.readString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonChannelCodecTest {

    /**
     * The codec is built on the default Json instance, with no extra options.
     */
    private val codec = JsonChannelCodec(Json)

    @Test
    fun aFlowIsWrittenAsOneJsonArray() = runBlocking {
        val channel = ByteChannel()
        // writeFlow takes a serializer typed for Any?, so the String serializer is cast to fit;
        // the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        codec.writeFlow(flowOf("a", "b", "c"), String.serializer() as KSerializer<Any?>, Charsets.UTF_8, channel)
        // Closing the channel lets readRemaining finish instead of waiting for more bytes.
        channel.flushAndClose()
        assertEquals("""["a","b","c"]""", channel.readRemaining().readString())
    }

    @Test
    fun aJsonArrayIsReadAsASequenceOnlyForUtf8Sequences() = runBlocking {
        // The result is a Sequence, so toList pulls every element out of the channel.
        val numbers = codec.decodeChannel(Charsets.UTF_8, typeInfo<Sequence<Int>>(), ByteReadChannel("[1,2,3]".toByteArray()))
        assertEquals(listOf(1, 2, 3), (numbers as Sequence<*>).toList())
        // Only a UTF-8 charset together with a Sequence target gives a result. ISO-8859-1, or a
        // List target, makes decodeChannel return null instead of throwing.
        assertNull(codec.decodeChannel(Charsets.ISO_8859_1, typeInfo<Sequence<Int>>(), ByteReadChannel("[1]".toByteArray())))
        assertNull(codec.decodeChannel(Charsets.UTF_8, typeInfo<List<Int>>(), ByteReadChannel("[1]".toByteArray())))
    }

    @Test
    fun aTypeWithoutSerializerIsReportedAsIllegalInput() = runBlocking {
        val error = runCatching {
            // Thread has no serializer, and the failed lookup surfaces as a JsonConvertException
            // whose message starts with "Illegal input".
            codec.decodeChannel(Charsets.UTF_8, typeInfo<Sequence<Thread>>(), ByteReadChannel("[]".toByteArray()))
        }.exceptionOrNull()
        assertTrue(error.toString(), error is JsonConvertException && error.message!!.startsWith("Illegal input"))
    }
}
