package messaging

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.paging.SwitchingAction
import errors.ErrorHandler
import features.FeatureManager
import io.reactivex.Flowable
import io.reactivex.Scheduler

/**
 * Whether the signed-in user may use messaging, as LiveData ([messagingEnabled], built by
 * SwitchingAction kind 27): [session]'s api watches it from the user's USE_MESSAGING permission on,
 * errors go to [errorHandler], values arrive on [observeScheduler].
 */
class MessagingViewModel(
    val session: Session,
    val errorHandler: ErrorHandler,
    val observeScheduler: Scheduler,
) : ViewModel() {

    /** The signed-in user's messaging: [api] and the user's permissions. */
    class Session(val api: Api, private val features: FeatureManager) {
        fun permissions(): Set<String> = features.session.permissions
    }

    /** Watches whether messaging may be used, starting from [allowed]. */
    fun interface Api {
        fun observe(allowed: Boolean): Flowable<Boolean>
    }

    @Suppress("UNCHECKED_CAST")
    val messagingEnabled: LiveData<Boolean> by lazy { SwitchingAction(this, 27).invoke() as LiveData<Boolean> }
}
