/*
 * Unpacks Compose Constraints from their packed Long form, building a Constraints value on each
 * call and returning one of its properties.
 */
package V1

/** Compose's Constraints read from their packed Long. */
object Constraints {
    fun hasBoundedWidth(packed: Long): Boolean = androidx.compose.ui.unit.Constraints(packed).hasBoundedWidth
    fun minWidth(packed: Long): Int = androidx.compose.ui.unit.Constraints(packed).minWidth
    fun maxWidth(packed: Long): Int = androidx.compose.ui.unit.Constraints(packed).maxWidth
    fun maxHeight(packed: Long): Int = androidx.compose.ui.unit.Constraints(packed).maxHeight
}
