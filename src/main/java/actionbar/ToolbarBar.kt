package actionbar

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** A toolbar used as action bar (AppCompat's ToolbarActionBar): its decor's toolbar and the window callback. */
class ToolbarBar(val decor: Decor, val windowCallback: Window.Callback) {
    class Decor(val toolbar: Toolbar)
}
