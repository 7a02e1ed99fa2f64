package text

/** Compose's TextStyle. */
typealias TextAppearance = androidx.compose.ui.text.TextStyle

/** A text range packed in a Long: start in the high 32 bits, end in the low ones (Compose's TextRange). */
object RangeBits {
    fun start(packed: Long): Int = minOf((packed shr 32).toInt(), packed.toInt())
    fun end(packed: Long): Int = maxOf((packed shr 32).toInt(), packed.toInt())
    fun length(packed: Long): Int = end(packed) - start(packed)
}
