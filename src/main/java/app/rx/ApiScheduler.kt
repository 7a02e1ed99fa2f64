package app.rx

/** The Rx scheduler injected into view models (the API work scheduler). */
typealias ApiScheduler = reactive.ApiScheduler
