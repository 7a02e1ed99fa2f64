/*
 * Gives Compose code the start arrangement, a spacer call and a Row-like measure policy. The
 * policy measures each child with loose constraints, sums their widths and takes the tallest
 * height, both clamped to the incoming constraints. The arrangement then computes each x and the
 * alignment each y.
 */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import composeutil.ComposeHelpers

/** Compose's Arrangement constants. */
object Arrangements {
    @JvmField
    val start: Arrangement.Horizontal = Arrangement.Start
}

/** Spacer(modifier). */
object Spacers {
    fun spacer(composer: Composer, modifier: Modifier) = ComposeHelpers.call(composer) { Spacer(modifier) }
}

/**
 * The measure policy of a Row (foundation's own is internal): children side by side, placed by
 * [Arrangement.Horizontal], each aligned vertically by [Alignment.Vertical].
 */
object RowPolicies {
    fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        MeasurePolicy { measurables, constraints ->
            val loose = Constraints(maxWidth = constraints.maxWidth, maxHeight = constraints.maxHeight)
            // Min sizes are dropped so a child may be smaller than the row; each child still gets
            // the row's full max width, not what is left.
            val placeables = measurables.map { it.measure(loose) }
            // Children 40 and 60 wide with maxWidth 80 give a row width of 80.
            val width = placeables.sumOf { it.width }.coerceIn(constraints.minWidth, constraints.maxWidth)
            // With no children the height starts at 0 and is raised to minHeight.
            val height = (placeables.maxOfOrNull { it.height } ?: 0).coerceIn(constraints.minHeight, constraints.maxHeight)
            val positions = IntArray(placeables.size)
            // arrange writes each child's start x into positions, taking the layout direction into
            // account.
            with(arrangement) { arrange(width, IntArray(placeables.size) { placeables[it].width }, layoutDirection, positions) }
            layout(width, height) {
                placeables.forEachIndexed { i, p -> p.place(positions[i], alignment.align(p.height, height)) }
            }
        }
}
