package app.lifecycle

/** What follows the app's activities; TaskRunnable kind 20 unregisters it. */
typealias ActivityTracker = android.app.Application.ActivityLifecycleCallbacks
