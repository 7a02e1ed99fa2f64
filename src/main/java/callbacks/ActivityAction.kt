package callbacks

import android.app.Activity

/** An activity's screen action; kind 16 (the report screen's close) finishes it. */
class ActivityAction(val activity: Activity, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 16) activity.finish()
    }
}
