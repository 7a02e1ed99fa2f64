package app.events

import app.timeline.RefreshRequest
import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.lifecycle.MutableLiveData

/** Coordinates list reloads: requests go out on [refreshEvents]; [refreshing] shows one running. */
class RefreshCoordinator {
    val refreshing = Refreshing()

    /** Whether a reload is running. */
    class Refreshing : MutableLiveData<Boolean>(false) {
        fun update(running: Boolean) = postValue(running)
    }

    companion object {
        @JvmField
        val refreshEvents: PublishSubject<RefreshRequest> = PublishSubject.create()
    }
}
