package support

/** Stand-in for Crashlytics' start-up step: the controller it runs for. */
class StartupTask(val controller: Any?)
