package sync

import java.util.concurrent.CountDownLatch

/** A one-shot gate: await() blocks until open() (media3's ConditionVariable). */
class SignalLatch(private val kind: Int) {
    private val latch = CountDownLatch(1)

    fun open() = latch.countDown()

    fun await() = latch.await()
}
