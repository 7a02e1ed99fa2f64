package glideutil

import java.io.InputStream
import java.nio.ByteBuffer

/** Glide's ByteBufferUtil under its invented name. */
typealias ByteBufferUtil = com.bumptech.glide.util.ByteBufferUtil

/** Glide's Preconditions under its invented name. */
typealias Preconditions = com.bumptech.glide.util.Preconditions

/** Glide's ByteBufferUtil stream over a buffer (private there; ByteBufferUtil.toStream makes it). */
fun ByteBufferStream(buffer: ByteBuffer?): InputStream = com.bumptech.glide.util.ByteBufferUtil.toStream(buffer!!)
