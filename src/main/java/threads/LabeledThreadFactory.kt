/*
 * Names each thread it makes after a fixed prefix and a running count.
 */
package threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes threads named "<prefix>-<n>" (gms NamedThreadFactory). */
class LabeledThreadFactory(private val prefix: String) : ThreadFactory {
    private val count = AtomicInteger()

    /**
     * The count starts at 1, so prefix "io" gives io-1, io-2; the atomic counter keeps parallel
     * calls from sharing a number.
     */
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, prefix + "-" + count.incrementAndGet())
}
