package sessions

// Stand-in for a library's session row composable (app.ui.actions.ComposeInvokeAction); its library is not known.

import androidx.compose.runtime.Composer

object SessionContent {
    /** Shows a session row: here only the caller's [content] slot. */
    @JvmStatic
    fun render(
        session: app.data.model.Session, index: Int, policy: policies.Policy, options: common.SessionState,
        content: Function2<*, *, *>, composer: Composer, changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?)(composer, 0)
    }
}
