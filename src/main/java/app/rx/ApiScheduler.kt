package app.rx

/** The Rx scheduler injected into view models (main thread). */
typealias ApiScheduler = io.reactivex.rxjava3.core.Scheduler
