package Zc

/** RxJava's Scheduler under its shrunk name. */
typealias o_2 = io.reactivex.rxjava3.core.Scheduler
