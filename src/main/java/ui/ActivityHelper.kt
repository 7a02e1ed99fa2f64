package ui

import android.app.Activity
import java.lang.ref.WeakReference

/** Holds an activity weakly for helpers that outlive a configuration change. */
class ActivityHelper(activity: Activity, val reference: WeakReference<Activity>)
