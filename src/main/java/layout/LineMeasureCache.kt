package layout

import font.FontResolver
import text.TextAppearance
import unit.Direction
import unit.ScalingValues

/** What minimum-lines measuring was last done for (Compose's MinLinesConstrainer); [last] is shared. */
class LineMeasureCache(val direction: Direction, val style: TextAppearance, val scaling: ScalingValues, val fontResolver: FontResolver) {
    companion object {
        @JvmField
        var last: LineMeasureCache? = null
    }
}
