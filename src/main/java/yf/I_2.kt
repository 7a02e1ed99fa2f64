package yf

/** kotlin's StringsKt (String.regionMatches) under its shrunk name. */
object I_2 {
    @JvmStatic
    fun regionMatches(
        text: String, offset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean,
    ): Boolean = text.regionMatches(offset, other.toString(), otherOffset, length, ignoreCase)
}
