package util

import android.content.Context
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager

/** Animates a view's height from [fromHeight] to [toHeight] and width from [fromWidth] to [toWidth]. */
class HeightWidthAnimation(
    private val view: View,
    private val fromHeight: Int,
    private val toHeight: Int,
    private val fromWidth: Int,
    private val toWidth: Int,
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val params = view.layoutParams
        params.height = (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
        params.width = (fromWidth + (toWidth - fromWidth) * interpolatedTime).toInt()
        view.layoutParams = params
    }

    override fun willChangeBounds(): Boolean = true
}

/** Builds the menu's items with [build] (run on the menu). */
fun Menu.buildMenu(build: Menu.() -> Unit) {
    build()
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}
