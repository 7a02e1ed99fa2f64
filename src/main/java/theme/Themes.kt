/*
 * Wraps composable content in a Material 3 theme that uses the default dark or light color scheme.
 * It then provides the app's text styles, taken from that theme's typography, through
 * TextStylesLocal.
 */
package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import composeutil.ComposeHelpers
import material.TextStyles
import material.TextStylesLocal

/** The app's Compose theme around [content] (a composable lambda), dark when [dark]. */
object Themes {
    fun appTheme(dark: Boolean, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) =
        ComposeHelpers.call(composer) {
            MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
                val typography = MaterialTheme.typography
                // Title large and body medium are read inside MaterialTheme, so they come from the
                // theme set up just above.
                CompositionLocalProvider(TextStylesLocal.local provides TextStyles(typography.titleLarge, typography.bodyMedium)) {
                    // The content is invoked with the current composer and 0 as its changed flags.
                    content(currentComposer, 0)
                }
            }
        }
}
