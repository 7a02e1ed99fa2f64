package Y0

import androidx.compose.ui.Modifier

/** Compose's Modifier companion under its shrunk name: [a] is the empty modifier. */
object n_2 {
    @JvmField
    val a: Modifier = Modifier
}
