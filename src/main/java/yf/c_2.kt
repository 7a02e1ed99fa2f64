package yf

import java.nio.charset.Charset

/** Charset constants under their shrunk name: b is UTF-8 (kotlin.text.Charsets.UTF_8). */
object c_2 {
    @JvmField
    val b: Charset = Charsets.UTF_8
}
