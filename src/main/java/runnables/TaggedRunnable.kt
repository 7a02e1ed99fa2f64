package runnables

import app.theme.AppEventHandler
import com.google.android.gms.oss.licenses.OssLicensesActivity

/** Scrolls the licence text back to where it was. */
class TaggedRunnable(private val handler: AppEventHandler, private val kind: Int) : Runnable {
    override fun run() {
        val activity = handler.target as OssLicensesActivity
        activity.G0.scrollTo(0, activity.I0)
    }
}
