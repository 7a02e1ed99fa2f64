package password

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import app.di.AppGraph
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import prefs.SharedPrefsStorage

/**
 * The app lock: once a PIN or password is set, the signed-in app asks for it when it starts and
 * whenever it comes back to the foreground.
 */
object AppLock : Application.ActivityLifecycleCallbacks {

    /** Whether the lock has been opened since the app came to the foreground. */
    @Volatile
    var unlocked: Boolean = false

    private var started = 0

    /** While paused (the user is in the camera or a picker), leaving the app keeps it unlocked. */
    @Volatile
    private var paused = false

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /** A new app process: nothing is started yet and the lock is closed. */
    fun start(application: Application) {
        started = 0
        unlocked = false
        application.registerActivityLifecycleCallbacks(this)
    }

    /** True when the signed-in user has set an app lock that is not open. */
    fun isLocked(storage: SharedPrefsStorage = AppGraph.get(SharedPrefsStorage::class.java)): Boolean =
        !unlocked && storage.hasSession() && storage.encryptedPassword.isNotEmpty()

    /** The lock screen asking for the PIN or password. */
    fun unlockIntent(activity: Activity, initialUnlock: Boolean): Intent =
        Intent(activity, SecurityActivity::class.java)
            .putExtra("key_password_state", "UNLOCK")
            .putExtra("key_password_complexity", AppGraph.get(SharedPrefsStorage::class.java).passwordComplexity)
            .putExtra("key_initial_unlock", initialUnlock)

    override fun onActivityStarted(activity: Activity) {
        val returning = started == 0
        started++
        if (returning && activity !is SecurityActivity && isLocked()) {
            activity.startActivity(unlockIntent(activity, false))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        started--
        if (started <= 0) {
            started = 0
            // In the background: the lock closes again.
            if (!activity.isChangingConfigurations && !paused) unlocked = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
