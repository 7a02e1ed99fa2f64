/*
 * Reads the width and height limits out of Compose's Long-packed Constraints value.
 */
package unit

/** Reads Compose's packed Constraints. */
object Constraints {
    fun getMaxHeight(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxHeight

    fun getMaxWidth(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxWidth
}
