package app.ui.navigation

import android.app.Activity
import android.view.View

/** The toolbar's up arrow (kind 13): closes the screen. */
class NavigationClickListener(private val kind: Int, private val activity: Activity, private val toolbar: View) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressed()
    }
}
