package app.selection

/**
 * Told each time the selection of a [ListState] changes (the role of recyclerview-selection's
 * SelectionTracker.SelectionObserver).
 */
abstract class BaseCountUpdater {
    abstract fun onSelectionChanged()
}
