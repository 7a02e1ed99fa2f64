package md

import app.repository.Resource
import app.repository.Success

/** app.repository.Resource's results under their shrunk names: h_2 a value, d_2 a failure, e_2.e no value. */
fun h_2(value: Any): Resource<Any> = Success(value)

fun d_2(error: Throwable, kind: Int): Resource<Nothing> = app.repository.Error(error)

object e_2 {
    /** A successful response without a body. */
    @JvmField
    val e: Resource<Any?> = Success(null)
}
