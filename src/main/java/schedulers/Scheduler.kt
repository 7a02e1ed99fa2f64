package schedulers

/** RxJava 2's Scheduler. */
typealias Scheduler = io.reactivex.Scheduler
