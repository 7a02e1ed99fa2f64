package app.ui.provider

import app.ui.decoration.DividerDecoration
import app.ui.decoration.SpacingDecoration

/** Builds a list's item decoration on first use: 19 the spacing of the new-colleagues row, 20 the contacts' dividers. */
class ItemDecorationProvider(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        19 -> SpacingDecoration()
        else -> DividerDecoration()
    }
}
