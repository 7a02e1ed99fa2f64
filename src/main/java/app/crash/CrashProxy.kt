package app.crash

/** Where the app sends crash data (Crashlytics in the app's graph: FirebaseCrashProxy). */
interface CrashProxy
