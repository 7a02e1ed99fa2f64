package systembars

import android.content.res.Configuration
import android.content.res.Resources

/** Dark mode as the resources' night mode tells it. */
object BarStyleDefaults {
    val detectDarkMode: (Resources) -> Boolean = { resources ->
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
