/*
 * Adapts a java.util.Random to Kotlin's Random. Subclasses supply the instance through getImpl,
 * and every draw is delegated to it.
 */
package he

import kotlin.random.Random

/** Kotlin's AbstractPlatformRandom (internal to the standard library): a Random backed by a java.util.Random. */
abstract class a_2 : Random() {
    abstract fun getImpl(): java.util.Random

    /**
     * Keeps the top bitCount bits of one 32-bit draw, so bitCount 8 shifts right by 24. The mask
     * is zero for bitCount 0, giving 0.
     */
    override fun nextBits(bitCount: Int): Int = getImpl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = getImpl().nextInt()

    override fun nextInt(until: Int): Int = getImpl().nextInt(until)

    override fun nextLong(): Long = getImpl().nextLong()

    override fun nextBoolean(): Boolean = getImpl().nextBoolean()

    override fun nextDouble(): Double = getImpl().nextDouble()

    override fun nextFloat(): Float = getImpl().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { getImpl().nextBytes(it) }
}
