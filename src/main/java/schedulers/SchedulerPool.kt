package schedulers

/** RxJava 2's Schedulers: [background] is the I/O pool. */
object SchedulerPool {
    @JvmField
    val background: io.reactivex.Scheduler = io.reactivex.schedulers.Schedulers.io()
}
