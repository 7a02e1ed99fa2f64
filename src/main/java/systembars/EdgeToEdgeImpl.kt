/*
 * A small class chain chosen by API level: the base sets bar colors and icon appearance, and each
 * subclass adds what its release supports. setUp stops the window fitting system windows, paints
 * each bar with the scrim matching its dark flag, and picks icon colors that contrast with that
 * flag. adjustWindow sets the display-cutout mode. The API 29 class also controls the system's
 * contrast scrims, and the API 30 class widens the cutout mode.
 */
package systembars

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Lays a window out behind its system bars (androidx.activity's EdgeToEdge implementations, internal there):
 * transparent or scrimmed bars with icons that stay readable; newer releases also fill the display cutout.
 */
open class EdgeToEdgeImpl {
    @Suppress("DEPRECATION")
    open fun setUp(
        statusBarStyle: BarStyle,
        navigationBarStyle: BarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        // With decor fitting turned off, content draws under the bars, so the app has to apply
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.scrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.scrim(navigationBarIsDark)
        WindowInsetsControllerCompat(window, view).run {
            // Light appearance means dark icons, so a bar whose dark flag is false gets dark icons
            // that stay readable on it.
            isAppearanceLightStatusBars = !statusBarIsDark
            isAppearanceLightNavigationBars = !navigationBarIsDark
        }
    }

    /**
     * Does nothing below API 28, where there is no cutout mode to set.
     */
    open fun adjustWindow(window: Window) {
    }
}

@RequiresApi(28)
open class EdgeToEdgeApi28 : EdgeToEdgeImpl() {
    override fun adjustWindow(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}

@RequiresApi(29)
open class EdgeToEdgeApi29 : EdgeToEdgeApi28() {
    override fun setUp(
        statusBarStyle: BarStyle,
        navigationBarStyle: BarStyle,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean,
    ) {
        super.setUp(statusBarStyle, navigationBarStyle, window, view, statusBarIsDark, navigationBarIsDark)
        // The status bar never gets the system's contrast scrim.
        window.isStatusBarContrastEnforced = false
        // The navigation bar keeps the system's contrast scrim only when both of its scrims are
        // fully transparent (0); any scrim of its own turns it off.
        window.isNavigationBarContrastEnforced = navigationBarStyle.lightScrim == 0 && navigationBarStyle.darkScrim == 0
    }
}

@RequiresApi(30)
class EdgeToEdgeApi30 : EdgeToEdgeApi29() {
    override fun adjustWindow(window: Window) {
        if (Build.VERSION.SDK_INT >= 30) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }
    }
}
