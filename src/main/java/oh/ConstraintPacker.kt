package oh

import androidx.compose.ui.unit.Constraints

/** Compose's Constraints(minWidth, maxWidth, minHeight, maxHeight) as their packed Long. */
object ConstraintPacker {
    private val unbox = Constraints::class.java.getDeclaredMethod("unbox-impl")

    fun createConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        unbox.invoke(Constraints(minWidth, maxWidth, minHeight, maxHeight)) as Long
}
