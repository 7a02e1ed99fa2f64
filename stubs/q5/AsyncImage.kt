package q5

// Stand-in for coil-compose's internal AsyncImage(state, ...) and AsyncImageState (app.ui.actions.FlowCollectAction
// kind 1; internal to coil-compose-base). It draws the state's model when that is already a Painter.

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import composeutil.ComposeHelpers

/** The image state: the model to load. */
class m_2(val model: Any?)

object s_2 {
    @JvmStatic
    fun a(
        state: m_2, contentDescription: String?, modifier: Modifier, transform: de.k<*, *>?, onState: de.k<*, *>?,
        alignment: Alignment, contentScale: ContentScale, composer: Composer, changed: Int, default: Int,
    ) = ComposeHelpers.call(composer) {
        val model = state.model
        if (model is Painter) Image(model, contentDescription, modifier, alignment, contentScale) else Box(modifier)
    }
}
