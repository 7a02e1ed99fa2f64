package urlparams

import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.encodeURLParameter

/** ktor's StringValuesBuilder (the parameters builders). */
typealias ParamsBuilder = io.ktor.util.StringValuesBuilder

/** ktor's URL parameter encoding as the decoded-parameters builder uses it. */
object UrlCodec {
    fun encodeKey(name: String, spaceToPlus: Boolean): String = name.encodeURLParameter(spaceToPlus)

    fun encodeValue(value: String): String = value.encodeURLParameter(spaceToPlus = true)

    /**
     * decodeURLQueryComponent with the defaults picked by [mask] (bit 1 start, 2 end, 4
     * plusIsSpace, 8 charset): a plus is a space unless that default (false) is asked for.
     */
    fun decode(start: Int, end: Int, mask: Int, text: String): String =
        text.decodeURLQueryComponent(plusIsSpace = mask and 4 == 0)
}
