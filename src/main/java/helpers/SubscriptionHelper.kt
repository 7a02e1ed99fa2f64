package helpers

import disposables.SequentialSubscription
import disposables.Subscription
import io.reactivex.rxjava3.internal.disposables.DisposableHelper

/** RxJava's DisposableHelper. */
object SubscriptionHelper {
    /** Puts [next] in [holder] (the one before is not disposed); false when [holder] was disposed, [next] then too. */
    @JvmStatic
    fun replace(holder: SequentialSubscription, next: Subscription?): Boolean = DisposableHelper.replace(holder, next)
}
