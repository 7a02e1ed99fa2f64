package app.crash.firebase

import app.crash.CrashProxy
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Crash data to Crashlytics while [enabled]. */
class FirebaseCrashProxy(
    val enabled: Boolean,
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance(),
) : CrashProxy
