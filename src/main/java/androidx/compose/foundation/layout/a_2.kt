package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Modifier.padding(all) with the padding in dp. */
object a_2 {
    @JvmStatic
    fun i(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
}

/** Modifier.size (g) and width (j) in dp. */
object c_2 {
    @JvmStatic
    fun g(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun j(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}
