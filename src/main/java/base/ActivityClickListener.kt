package base

import android.app.Activity
import android.view.View

/** A click that acts on the screen; 16: back. */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 16) activity.onBackPressed()
    }
}
