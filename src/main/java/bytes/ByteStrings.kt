package bytes

import okio.ByteString.Companion.encodeUtf8

/** okio's ByteString under its invented name. */
typealias ByteString = okio.ByteString

/** okio's ByteString factories. */
object ByteStrings {
    fun encodeUtf8(text: String): okio.ByteString = text.encodeUtf8()
}
