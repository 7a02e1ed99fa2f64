package Gh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** kotlinx.coroutines' runBlocking under the name the generated database classes call. */
object k {
    @JvmStatic
    fun <T> y(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
