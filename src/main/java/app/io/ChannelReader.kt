package app.io

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.InputStream

/**
 * A blocking InputStream over a ktor ByteReadChannel (ByteReadChannel.toInputStream()); the kind
 * is the shared lambda's case and picks no other behaviour here.
 */
class ChannelReader(channel: ByteReadChannel, @Suppress("UNUSED_PARAMETER") kind: Int) : InputStream() {
    private val input: InputStream = channel.toInputStream()

    override fun read(): Int = input.read()

    override fun read(b: ByteArray, off: Int, len: Int): Int = input.read(b, off, len)

    override fun available(): Int = input.available()

    override fun close() = input.close()
}
