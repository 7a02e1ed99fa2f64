package app.functions

import androidx.compose.runtime.Composer

/* Composer members as the compiled lambda bodies call them. */

/** Whether a restartable body runs: its parameters changed or the composer does not skip. */
internal fun Composer.K(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** skipToGroupEnd. */
internal fun Composer.N() = skipToGroupEnd()
