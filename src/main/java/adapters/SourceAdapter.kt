package adapters

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleSource

/** RxJava's Completable.fromSingle under the decompiled name: completes when [source] succeeds. */
class SourceAdapter(private val source: SingleSource<*>, val kind: Int) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        fromSingle(source).subscribe(observer)
    }

    /** subscribeOn: the source runs on [scheduler]. */
    fun scheduleOn(scheduler: Scheduler): Completable = subscribeOn(scheduler)
}
