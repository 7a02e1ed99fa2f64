package home

import selection.SelectionMode

/** Told when a list enters or leaves its selection mode. */
interface SelectionModeCallbacks {
    fun onSelectionModeStarted(mode: SelectionMode)
    fun onSelectionModeFinished(mode: SelectionMode)
}
