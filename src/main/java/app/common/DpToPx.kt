package app.common

import android.content.res.Resources

/** [dp] density-independent pixels in pixels of the device's screen. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
