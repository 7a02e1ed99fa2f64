package bidi

/** Decides the direction of part of a text: 0 left-to-right, 1 right-to-left, 2 not known. */
fun interface DirectionAlgorithm {
    fun checkRtl(text: CharSequence, start: Int, count: Int): Int
}
