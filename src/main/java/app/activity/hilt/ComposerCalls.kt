package app.activity.hilt

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap

/* Composer members as the compiled screen bodies of ScreenContentLambda call them. */

/** Whether a restartable body runs: its parameters changed or the composer does not skip. */
internal fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** Ends the current node ([node]) or replace group. */
internal fun Composer.end(node: Boolean) = if (node) endNode() else endReplaceGroup()

internal fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** The image viewer of a fragment's images (the post, post list and message list screens). */
internal val androidx.fragment.app.Fragment.imageViewerLauncher: imageviewer.ImageViewerLauncher
    get() = imageviewer.ImageViewerLauncher(requireContext())
