package host

// Stand-in for a library's host slot (ScreenContentLambda kind 11); its library is not known.

import androidx.compose.runtime.Composer

/** Holds the composable [content] a host shows. */
class HostState(val content: (Composer, Int) -> Unit)
