/*
 * Holds a JSON array's bracket and comma delimiters, prepared once per charset.
 */
package app.serialization

import com.bumptech.glide.c_2
import java.nio.charset.Charset

class JsonArrayDelimiters(charset: Charset) {
        val openBracket = c_2.O("[", charset)
        val closeBracket = c_2.O("]", charset)
        val comma = c_2.O(",", charset)
    }
