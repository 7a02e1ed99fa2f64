package systembars

import android.content.res.Resources

/** The style of one system bar (androidx.activity's SystemBarStyle, whose constructor is private): its scrims in light and dark mode and how dark mode is told. */
class BarStyle(val lightScrim: Int, val darkScrim: Int, val detectDarkMode: (Resources) -> Boolean) {
    fun scrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}
