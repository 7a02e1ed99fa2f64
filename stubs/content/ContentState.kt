package content

// Stand-in for a library's content slot (ScreenContentLambda kind 10); its library is not known.

import androidx.compose.runtime.Composer

/** Holds a composable [content] (a lambda taking the composer and its change flags). */
class ContentState(val content: (Composer, Int) -> Unit)

object ContentViews {
    fun contentView(state: ContentState, composer: Composer, changed: Int) = state.content(composer, changed)
}
