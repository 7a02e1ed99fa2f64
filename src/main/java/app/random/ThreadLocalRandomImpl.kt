/*
 * Routes every random draw to the calling thread's ThreadLocalRandom, fetched anew on each call
 * rather than stored in a field.
 */
package app.random

import java.util.Random

public class ThreadLocalRandomImpl : he.a_2() {

    override fun getImpl(): Random = java.util.concurrent.ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int =
        java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)

    /**
     * Bound is exclusive and must be positive, or ThreadLocalRandom throws
     * IllegalArgumentException.
     */
    override fun nextLong(bound: Long): Long =
        java.util.concurrent.ThreadLocalRandom.current().nextLong(bound)

    override fun nextLong(origin: Long, bound: Long): Long =
        java.util.concurrent.ThreadLocalRandom.current().nextLong(origin, bound)

}
