package y1

import androidx.compose.ui.platform.ViewCompositionStrategy

/** Compose's ViewCompositionStrategy under its shrunk name. */
object d0_2 {
    /** Disposes the composition when the view's lifecycle owner is destroyed. */
    @JvmField
    val K: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
