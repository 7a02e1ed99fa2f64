package app.completion

import com.google.common.util.concurrent.Uninterruptibles
import java.util.concurrent.Future

/** Guava's Uninterruptibles.getUninterruptibly: waits for a future's value, not stopped by interrupts. */
object FutureValues {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getUninterruptibly(future: Future<*>): Any? = Uninterruptibles.getUninterruptibly(future as Future<Any?>)
}
