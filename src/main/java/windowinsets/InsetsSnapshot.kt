package windowinsets

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/** WindowInsetsCompat as material's inset listeners read it. */
class InsetsSnapshot(val compat: WindowInsetsCompat) {
    val impl: InsetsImpl get() = InsetsImpl(compat)

    fun bottomInset(): Int = compat.systemWindowInsetBottom
}

/** The insets of a type mask (WindowInsetsCompat.Type). */
class InsetsImpl(private val compat: WindowInsetsCompat) {
    fun insetsFor(typeMask: Int): Insets = compat.getInsets(typeMask)
}
