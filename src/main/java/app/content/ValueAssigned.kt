package app.content

import androidx.compose.runtime.Composable

/** Draws [content] only while [shown] is set. */
@Composable
fun ValueAssigned(shown: Boolean, content: @Composable () -> Unit) {
    if (shown) content()
}
