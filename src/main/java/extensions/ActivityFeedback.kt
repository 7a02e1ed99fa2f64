package extensions

import android.app.Activity
import android.view.HapticFeedbackConstants

/** Signals a rejected input with the device's error feedback. */
fun Activity.error() {
    val feedback = if (android.os.Build.VERSION.SDK_INT >= 30) HapticFeedbackConstants.REJECT else HapticFeedbackConstants.LONG_PRESS
    window?.decorView?.performHapticFeedback(feedback)
}
