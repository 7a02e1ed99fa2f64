package app.concurrent

import app.mapping.TypeInfoMapper
import java.util.concurrent.Future

/** androidx's Futures.getDone, the same as Guava's ([TypeInfoMapper]). */
object FutureUtils {
    @JvmStatic
    fun getDone(future: Future<*>): Any? = TypeInfoMapper.getDone(future)
}
