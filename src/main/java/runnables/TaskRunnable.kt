package runnables

import app.messaging.DeletionAdapter2
import scheduling.HandlerScheduledFuture

/** The cancel listener of a scheduled future (kind 7): a cancelled future leaves its handler. */
class TaskRunnable(private val owner: DeletionAdapter2, private val kind: Int) : Runnable {
    override fun run() {
        val future = owner.tertiary as HandlerScheduledFuture
        if (future.completerReference.getAndSet(null) != null) future.handler.removeCallbacks(future)
    }
}
