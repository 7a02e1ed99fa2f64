package je

/** kotlin's RangesKt under its shrunk name. */
object t_2 {
    @JvmStatic
    fun coerceAtLeast(value: Int, minimumValue: Int): Int = value.coerceAtLeast(minimumValue)
}
