package app.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Keeps the local models in step with the workspace server. Written by #3 with only what
 * ErrorActionHandler calls; the sync itself belongs to the store/chat areas.
 */
open class ModelSyncer {
    val syncState: LiveData<Boolean> = MutableLiveData(false)

    /** Stops any running sync (e.g. when the session ends). */
    open fun stopSync() {
    }
}
