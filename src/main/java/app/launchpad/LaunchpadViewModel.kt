/*
 * Keeps one ViewModelStore per back-stack entry id of a navigation host so that each entry's view
 * models outlive configuration changes. Stores are created lazily on first lookup, dropped and
 * cleared one by one through clear, and all cleared together when this view model itself is
 * cleared. LaunchpadViewModelFactory is what builds the instance.
 */
package app.launchpad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Keeps a ViewModelStore for each back-stack entry id of a navigation host (Navigation's NavControllerViewModel). */
class LaunchpadViewModel : ViewModel() {
    private val stores = HashMap<String, ViewModelStore>()

    /**
     * The first call for an id creates the store and later calls return that same store, so
     * callers with the same id share view models.
     */
    fun getViewModelStore(backStackEntryId: String): ViewModelStore = stores.getOrPut(backStackEntryId) { ViewModelStore() }

    fun clear(backStackEntryId: String) {
        // Removing the store before clearing it keeps a later lookup for the same id from getting
        // an emptied store; an unknown id does nothing.
        stores.remove(backStackEntryId)?.clear()
    }

    override fun onCleared() {
        stores.values.forEach { it.clear() }
        stores.clear()
    }
}

object LaunchpadViewModelFactory {
    @JvmField
    val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = LaunchpadViewModel() as T
    }
}
