package h3

/** media3's Assertions.checkState under its shrunk name g. */
object b_2 {
    @JvmStatic
    fun g(expression: Boolean) = androidx.media3.common.util.Assertions.checkState(expression)
}
