package app.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import composeutil.ComposeHelpers

/** Compose's LocalContext as the compiled composables read it. */
object RowChangeCounter {
    @JvmStatic
    fun context(composer: Composer): Context = ComposeHelpers.call(composer) { LocalContext.current }
}
