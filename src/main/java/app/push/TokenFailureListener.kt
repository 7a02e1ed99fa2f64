/*
 * Logs a failed Firebase token request with its exception, then runs the callback and discards its
 * result.
 */
package app.push

class TokenFailureListener(private val type: Int, val callback: () -> Any?) : K9.e_2 {
    override fun f(e: Exception) {
        when (type) {
            0 -> {
                Rh.c_2.a.e(e, "Failed to get Firebase token")
                callback()
            }
            else -> {
                Rh.c_2.a.e(e, "Failed to get Firebase token")
                callback()
            }
        }
    }
}
