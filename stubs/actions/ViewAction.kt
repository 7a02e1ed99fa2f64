package actions

import android.view.View

/** Stand-in for a library's view callback (library unknown). */
fun interface ViewAction {
    fun invoke(view: View)
}
