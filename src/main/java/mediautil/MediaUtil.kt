package mediautil

/** media3's Assertions, with the condition check that takes its message first. */
object Assertions {
    fun checkArgument(condition: Boolean) = androidx.media3.common.util.Assertions.checkArgument(condition)

    fun checkCondition(message: String, condition: Boolean) {
        if (!condition) throw androidx.media3.common.ParserException.createForMalformedContainer(message, null)
    }
}

/** media3's Util.binarySearchCeil, not kept inside the array bounds. */
object Util {
    fun binarySearchCeil(array: LongArray, value: Long, inclusive: Boolean): Int =
        androidx.media3.common.util.Util.binarySearchCeil(array, value, inclusive, false)
}
