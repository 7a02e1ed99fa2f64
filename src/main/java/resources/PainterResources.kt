/*
 * Loads a drawable resource as a Compose Painter for callers that pass the composer.
 */
package resources

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import composeutil.ComposeHelpers

/** painterResource(id). */
object PainterResources {
    /**
     * The painterResource call runs inside ComposeHelpers.call with the caller's composer.
     */
    fun painter(id: Int, composer: Composer, changed: Int): Painter = ComposeHelpers.call(composer) { painterResource(id) }
}
