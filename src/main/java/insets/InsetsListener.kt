package insets

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads a view of an edge-to-edge screen (kind 4) by the system bars' insets, so its content stays clear of them. */
class InsetsListener(private val kind: Int, private val view: View?, private val activity: Activity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view?.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
