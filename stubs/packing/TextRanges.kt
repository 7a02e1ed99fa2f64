package packing

/** Stand-in for Compose's TextRange checks on a packed range (start high, end low 32 bits). */
object TextRanges {
    fun isCollapsed(range: Long): Boolean = (range shr 32).toInt() == range.toInt()
}
