/*
 * Turns on edge-to-edge drawing for a compat activity, applies window insets to a chosen view, and
 * reads the action bar height. The first two do nothing below API 27. Setup picks a system bar
 * implementation by API level and hands it two bar styles and the dark mode results.
 */
package app.theme

import android.os.Build
import android.util.TypedValue
import android.view.View
import compat.BaseCompatActivity
import insets.InsetsListener
import systembars.BarStyle
import systembars.BarStyleDefaults
import systembars.DefaultScrims
import systembars.EdgeToEdgeApi28
import systembars.EdgeToEdgeApi29
import systembars.EdgeToEdgeApi30
import systembars.EdgeToEdgeImpl
import viewcompat.InsetsDispatcher
import viewcompat.ViewInsets
import windowutil.WindowHelper

object EdgeToEdge {

    /**
     * Evaluated once, when the object is first used.
     */
    val isSdkAtLeast27: Boolean = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)

    fun enableEdgeToEdge(activity: BaseCompatActivity) {
        if (!isSdkAtLeast27) return

        val lightScrim = DefaultScrims.light

        val detectDarkMode = BarStyleDefaults.detectDarkMode

        // The status bar gets zero scrims on both sides, while the navigation bar uses the default
        // light and dark scrims. Both share the same dark mode detector.
        val statusBarStyle = BarStyle(0, 0, detectDarkMode)
        val navigationBarStyle = BarStyle(lightScrim, DefaultScrims.dark, detectDarkMode)

        val decorView = activity.window.decorView

        // Both flags are computed from the decor view's resources when this call runs.
        val statusBarIsDark = detectDarkMode(decorView.resources)
        val navigationBarIsDark = detectDarkMode(decorView.resources)

        // The most specific implementation for the running level is chosen, so API 27 falls
        // through to the base implementation.
        val impl: EdgeToEdgeImpl = when {
            Build.VERSION.SDK_INT >= 30 -> EdgeToEdgeApi30()
            Build.VERSION.SDK_INT >= 29 -> EdgeToEdgeApi29()
            Build.VERSION.SDK_INT >= 28 -> EdgeToEdgeApi28()
            else -> EdgeToEdgeImpl()
        }

        impl.setUp(
            statusBarStyle,
            navigationBarStyle,
            activity.window,
            decorView,
            statusBarIsDark,
            navigationBarIsDark
        )

        impl.adjustWindow(activity.window)

        WindowHelper.configure(activity.window, true)

    }

    fun applyInsetsToView(activity: BaseCompatActivity, viewId: Int) {
        if (!isSdkAtLeast27) return

        // If the id is not in the content, findViewById returns null and that null is what the
        // listener receives.
        val view = activity.findViewById<View>(viewId)

        val decorView = activity.window.decorView

        // The listener is set on the decor view, not on the target view. requestApply then asks
        // for insets to be dispatched without waiting for the next insets change.
        ViewInsets.setListener(
            decorView,
            InsetsListener(
                4,
                view,
                activity
            )
        )

        InsetsDispatcher.requestApply(activity.window.decorView)
    }

    fun getActionBarSize(activity: BaseCompatActivity): Int {
        val typedValue = TypedValue()

        // Returns 0 when there is no support action bar or the theme cannot resolve attribute
        // 2130968584. Otherwise the resolved dimension is converted to pixels with the current
        // display metrics.
        activity.supportActionBar.let {
            if (
                it != null
                && activity.theme.resolveAttribute(
                    2130968584,
                    typedValue,
                    true
                )
            ) {
                return TypedValue.complexToDimensionPixelSize(typedValue.data, activity.resources.displayMetrics)
            }
            return 0
        }
    }
}
