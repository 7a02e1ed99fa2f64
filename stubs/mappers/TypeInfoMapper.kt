package mappers

// Stand-in for a library's composable container (app.ui.actions.ChannelSendAction); its library is not known.

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeutil.ComposeHelpers

object TypeInfoMapper {
    /** Shows [content] inside a box laid out by [modifier]. */
    @JvmStatic
    fun map(modifier: Modifier, content: T0.c_2, composer: Composer, changed: Int, default: Int) =
        ComposeHelpers.call(composer) { Box(modifier) { ComposeHelpers.call(composer) { content(composer, 0) } } }
}
