package app.mapping

import com.google.common.util.concurrent.Futures
import java.util.concurrent.Future

/** Guava's Futures.getDone: the value of a future that is done. */
object TypeInfoMapper {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getDone(future: Future<*>): Any? = Futures.getDone(future as Future<Any?>)
}
