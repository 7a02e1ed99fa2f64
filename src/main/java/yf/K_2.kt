package yf

/** kotlin's StringsKt (indexOf, indexOfAny, regionMatchesImpl) under its shrunk name. */
object K_2 {
    @JvmStatic
    fun indexOfAny(text: CharSequence, chars: CharArray, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOfAny(chars, startIndex, ignoreCase)

    @JvmStatic
    fun indexOf(text: CharSequence, string: String, startIndex: Int, ignoreCase: Boolean): Int =
        text.indexOf(string, startIndex, ignoreCase)

    /** Whether [length] characters of [text] from [offset] match [other] from [otherOffset]. */
    @JvmStatic
    fun regionMatchesImpl(
        text: CharSequence, offset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean,
    ): Boolean {
        if (otherOffset < 0 || offset < 0 || offset > text.length - length || otherOffset > other.length - length) {
            return false
        }
        for (index in 0 until length) {
            if (!text[offset + index].equals(other[otherOffset + index], ignoreCase)) return false
        }
        return true
    }
}
