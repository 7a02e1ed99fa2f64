/*
 * Draws a ComposeFragment's items as a column of text lines, one per item, inside the helper's
 * composition wrapper.
 */
package app.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import composeutil.ComposeHelpers

/** Kind 1: the content of a ComposeFragment, one line per item. */
class ComposeContentAction(val items: List<*>, val fragment: ComposeFragment, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeHelpers.call(composer) {
            Column {
                // Each line is the item's toString(), so a null item shows "null".
                for (item in items) Text(item.toString())
            }
        }
    }
}
