package Y0

import androidx.compose.ui.Alignment

/** Compose's Alignment constants under a shrunk name. */
object d_2 {
    @JvmField
    val o0: Alignment.Horizontal = Alignment.CenterHorizontally
}
