package reactive

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The scheduler that API work (logout) runs on: RxJava's io scheduler. */
class ApiScheduler : Scheduler() {
    override fun createWorker(): Worker = Schedulers.io().createWorker()
}
