package app.selection

/**
 * The multi-selection of a list (the role of recyclerview-selection's SelectionTracker, which the
 * registry does not serve): [toggle] picks or drops a key, observers hear every change.
 */
class ListState {
    val selection = SelectionSet()
    private val observers = ArrayList<BaseCountUpdater>()

    fun addObserver(observer: BaseCountUpdater) {
        observers.add(observer)
    }

    fun hasSelection(): Boolean = !selection.isEmpty()

    fun isSelected(key: String?): Boolean = selection.contains(key)

    fun toggle(key: String) {
        if (!selection.remove(key)) selection.add(key)
        notifyChanged()
    }

    fun select(key: String) {
        if (selection.add(key)) notifyChanged()
    }

    fun clearSelection() {
        if (selection.isEmpty()) return
        selection.clear()
        notifyChanged()
    }

    private fun notifyChanged() {
        observers.forEach { it.onSelectionChanged() }
    }
}
