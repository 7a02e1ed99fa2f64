package data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tells screens that stored data changed elsewhere (for example after a sync), so that they
 * reload.
 */
@Singleton
class ChangeTracker @Inject constructor() {
    private val changed = MutableLiveData<Long>()

    val changes: LiveData<Long> get() = changed

    fun notifyChanged() {
        changed.postValue(System.currentTimeMillis())
    }
}
