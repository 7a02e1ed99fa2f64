package app.ui.animation

import android.view.View

/**
 * Shows [view] growing from nothing. The trailing Int of the callers is the Kotlin default-argument
 * mask of the original helper and changes nothing here.
 */
fun scaleIn(view: View, duration: Long, defaultsMask: Int = 0) {
    view.animate().cancel()
    view.scaleX = 0f
    view.scaleY = 0f
    view.visibility = View.VISIBLE
    view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
}

/** Shows [view], fading it in. */
fun fadeIn(view: View, duration: Long) {
    view.animate().cancel()
    if (view.visibility != View.VISIBLE) view.alpha = 0f
    view.visibility = View.VISIBLE
    view.animate().alpha(1f).setDuration(duration).setListener(null).start()
}

/** Fades [view] out and then sets [endVisibility] (View.GONE = 8, View.INVISIBLE = 4) on it. */
fun fadeOut(view: View, duration: Long, endVisibility: Int = View.GONE) {
    view.animate().cancel()
    view.animate().alpha(0f).setDuration(duration).withEndAction {
        view.visibility = endVisibility
        view.alpha = 1f
    }.start()
}
