/*
 * Supplies the settings rows' titles and subtitles as LiveData and turns row taps into Intents on
 * events, which the screen is expected to start. The notifications subtitle stays empty until
 * onPushActivated reports the push state. Account options map by their position in accountOptions.
 * The privacy and imprint rows open pages on the stored host.
 */
package settings

import analytics.AnalyticsTracker
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import prefs.SharedPrefsStorage

/**
 * The settings screen's rows: their texts, and the screen each row opens ([events] carries the
 * intent to start).
 */
class SettingsViewModel(
    private val application: Application,
    val sharedPrefsStorage: SharedPrefsStorage,
    val analytics: AnalyticsTracker,
) : ViewModel() {

    /** Preference changes are delivered on the main thread. */
    val scheduler: Scheduler = Schedulers.from(ContextCompat.getMainExecutor(application))

    /**
     * Each tap replaces the value, so an observer that attaches later receives only the latest
     * intent.
     */
    private val intents = MutableLiveData<Intent>()
    val events: LiveData<Intent> = intents

    val notificationsTitle: LiveData<String> = MutableLiveData(application.getString(R.string.settings_notifications))
    private val notificationsState = MutableLiveData<String>()
    val notificationsSubtitle: LiveData<String> = notificationsState

    val accountTitle: LiveData<String> = MutableLiveData(application.getString(R.string.settings_account))
    /**
     * The host is read once, when the view model is built.
     */
    val accountSubtitle: LiveData<String> = MutableLiveData(sharedPrefsStorage.host())

    /** The choices behind the account row, in order. */
    val accountOptions: List<Int> = listOf(
        R.string.settings_language,
        R.string.settings_app_lock,
        R.string.settings_about,
    )

    fun onPushActivated(activated: Boolean) {
        notificationsState.value = application.getString(if (activated) R.string.settings_on else R.string.settings_off)
    }

    fun onNotificationsClicked() {
        // Names the activity by its class string, so this intent resolves only if a class of that
        // name is present in the app.
        intents.value = Intent().setClassName(application, NOTIFICATION_SETTINGS_ACTIVITY)
    }

    fun onAccountOptionClicked(index: Int) {
        // The index is a position in accountOptions, and an index outside 0 to 2 throws. For
        // example, index 1 opens SecurityActivity with SET_PASSWORD when the stored encrypted
        // password is empty, and with DISABLE_PASSWORD otherwise.
        intents.value = when (accountOptions[index]) {
            R.string.settings_language -> Intent(application, LanguageActivity::class.java)
            R.string.settings_app_lock -> Intent(application, SecurityActivity::class.java)
                .putExtra("key_password_state", if (sharedPrefsStorage.encryptedPassword.isEmpty()) "SET_PASSWORD" else "DISABLE_PASSWORD")
                .putExtra("key_password_complexity", sharedPrefsStorage.passwordComplexity)
            else -> Intent(application, AboutActivity::class.java)
        }
    }

    fun onPrivacyClicked() = openPage("privacy")

    fun onImprintClicked() = openPage("imprint")

    /** A page of the workspace, in the browser. */
    private fun openPage(path: String) {
        intents.value = Intent(Intent.ACTION_VIEW, Uri.parse("https://${sharedPrefsStorage.host()}/$path"))
    }

    fun setFeedbackReminderFrequency(index: Int) {
        // Stores the index as given. The default of 2 only applies to readers while nothing has
        // been set.
        sharedPrefsStorage.rxPreferences.getInteger("key_feedback_reminder_frequency", 2).set(index)
    }

    companion object {
        const val NOTIFICATION_SETTINGS_ACTIVITY =
            "com.quaranix.messenger.android.feature.notificationsettings.NotificationSettingsActivity"
    }
}
