/*
 * Passes one boolean state check on to media3's Assertions.
 */
package checks

/** media3's Assertions.checkState. */
object Checks {
    fun checkState(expression: Boolean) = androidx.media3.common.util.Assertions.checkState(expression)
}
