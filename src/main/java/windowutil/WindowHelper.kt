package windowutil

import android.view.Window
import androidx.core.view.WindowCompat

/** Lets a window's content reach under its system bars (edgeToEdge) or keeps it inside them. */
object WindowHelper {
    fun configure(window: Window, edgeToEdge: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
    }
}
