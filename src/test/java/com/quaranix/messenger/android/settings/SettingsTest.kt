/*
 * Covers SettingsActivity as opened from home's more tab. The tests check where each row leads,
 * the feedback reminder's frequency, and the notifications row with the per-user notification
 * settings it opens. They also check choosing a language and screen tracking that happens only
 * with consent. Two top-level helpers are shared with the other settings tests: settingsFromHome
 * builds the screen, and accountOption picks one entry from the account row's dialog. Server state
 * lives in StandIn, so the tests read and change its store to see what the app sent.
 */
package com.quaranix.messenger.android.settings

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.di.AppGraph
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.fromMoreTab
import com.quaranix.messenger.android.people.signedIn
import com.mixpanel.android.mpmetrics.MixpanelAPI
import analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.SharedPrefsStorage
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.children
import app.push.PushMessagingService
import com.quaranix.messenger.android.feature.notificationsettings.NotificationSettingsActivity
import com.quaranix.messenger.android.people.waitFor
import androidx.recyclerview.widget.RecyclerView

/** Settings, opened from home's "more" tab. */
fun settingsFromHome(): SettingsActivity =
    Robolectric.buildActivity(SettingsActivity::class.java, fromMoreTab(R.id.menu_navigations_settings)).setup().get()

/** The screen that settings' account row starts with its option [which] (0 language, 1 app lock, 2 about). */
fun accountOption(which: Int): Intent {
    // The account row opens an AlertDialog list. Clicking entry which makes settings start the
    // matching screen, and that intent is returned unlaunched so the caller can build the activity
    // from it.
    val screen = settingsFromHome()
    screen.findViewById<View>(R.id.accountItem)!!.performClick()
    (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())
    return shadowOf(screen).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A getter, so each read fetches SharedPrefsStorage from AppGraph anew.
     */
    private val storage get() = AppGraph.get(SharedPrefsStorage::class.java)

    private fun openSettings(): SettingsActivity {
        signedIn("alice")
        return settingsFromHome()
    }

    private fun row(screen: SettingsActivity, id: Int): View = screen.findViewById<View>(id)!!

    @Test
    fun rowsOpenWhatTheyName() {
        val screen = openSettings()
        // Right after sign-in, the notifications and feedback reminder rows are both hidden.
        assertEquals(View.GONE, row(screen, R.id.notificationsItem).visibility)
        assertEquals(View.GONE, row(screen, R.id.feedbackReminder).visibility)

        row(screen, R.id.privacyItem).performClick()
        val privacy = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // Privacy and imprint open as ACTION_VIEW links under the StandIn server's host.
        assertEquals("https://${StandIn.server.host()}/privacy", privacy.dataString)

        row(screen, R.id.imprintItem).performClick()
        assertEquals("https://${StandIn.server.host()}/imprint", shadowOf(screen).nextStartedActivity.dataString)

        row(screen, R.id.accountItem).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Entry 0 of the account dialog is the language screen.
        dialog.listView.performItemClick(null, 0, 0)
        assertEquals(LanguageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFeedbackReminderRowOnItsWorkspaceSetsHowOftenItReminds() {
        // Saving a session on workspace.example, without the sign-in helper, is what brings the
        // reminder row into view.
        storage.saveSession("workspace.example", "token-1", "", emptyList(), "user-1")
        val screen = settingsFromHome()
        val reminder = row(screen, R.id.feedbackReminder)
        val subtitle = reminder.findViewById<android.widget.TextView>(R.id.subtitle)!!
        assertEquals("Monthly", subtitle.text.toString())
        reminder.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals("Weekly", subtitle.text.toString())
        // Picking entry 1 stores 1. The 2 is only getInt's fallback, so reading 1 proves that a
        // value was written.
        assertEquals(1, storage.sharedPreferences.getInt("key_feedback_reminder_frequency", 2))
    }

    @Test
    fun theNotificationsRowShowsOnceThePushTokenIsRegisteredAndOpensTheUsersNotificationSettings() {
        // The token arrives before sign-in, so it is registered when alice signs in, and push then
        // counts as available.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onNewToken("push-token-settings")
        signedIn("alice")
        waitFor("push available") { storage.isPushAvailable() }
        val screen = settingsFromHome()
        val notifications = row(screen, R.id.notificationsItem)
        assertEquals(View.VISIBLE, notifications.visibility)
        // Idling lets the posted update set the row's subtitle to the "on" text.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(R.string.settings_on), notifications.findViewById<android.widget.TextView>(R.id.subtitle)!!.text.toString())

        notifications.performClick()
        val settings = Robolectric.buildActivity(NotificationSettingsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = settings.requireViewById<LinearLayout>(R.id.notification_settings_list)
        fun switches() = list.children.filterIsInstance<SwitchCompat>().toList()
        waitFor("the user's settings") { switches().isNotEmpty() }
        // Two groups, each with a PUSH and an EMAIL switch, and only the first group's EMAIL is
        // off. Index 1 is that switch.
        assertEquals(listOf("PUSH" to true, "EMAIL" to false, "PUSH" to true, "EMAIL" to true), switches().map { it.text.toString() to it.isChecked })
        // Keeps the current view at index 1. Once the change is saved the list is rebuilt, so a
        // different view there shows that the screen has redrawn.
        val shown = switches()[1]
        switches()[1].performClick() // the chats' e-mails
        waitFor("the change kept") { StandIn.server.store().get("notificationSettings", "u-alice:CHAT") != null }
        // a change the server refuses (its group is gone) is taken back on the screen
        waitFor("the change shown") { switches()[1] !== shown }
        // Removing default:CHAT makes the server refuse the next change. The table is copied first
        // and restored in finally, so a failed wait does not leave the store broken.
        val groups = StandIn.server.store().table("notificationSettings")
        val kept = LinkedHashMap(groups)
        groups.remove("default:CHAT")
        try {
            switches()[1].performClick()
            // The click turns the switch off, and the refusal turns it back on.
            waitFor("the refused change taken back") { switches()[1].isChecked }
        } finally {
            groups.clear()
            groups.putAll(kept)
        }
        // After both changes the server holds PUSH and EMAIL active for u-alice:CHAT. remove also
        // takes that row out of the store.
        assertEquals(listOf(mapOf("channel" to "PUSH", "active" to true), mapOf("channel" to "EMAIL", "active" to true)),
            StandIn.server.store().remove("notificationSettings", "u-alice:CHAT")!!["notificationChannelSettingResponseBody"])
    }

    @Test
    fun pickingALanguageAppliesIt() {
        signedIn("alice")
        val screen = Robolectric.buildActivity(LanguageActivity::class.java, accountOption(0)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list has no window here, so an explicit measure and layout make it create the rows
        // being searched.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val german = (0 until list.childCount).map { list.getChildAt(it) as android.widget.TextView }
            .first { it.text == "Deutsch" }
        german.performClick()
        screen.findViewById<View>(R.id.actionButton)!!.performClick()
        // Confirming applies the locale app-wide through AppCompatDelegate and closes the screen.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun screensAreTrackedOnlyWithConsent() {
        val mixpanel = MixpanelAPI.getInstance(RuntimeEnvironment.getApplication(), AnalyticsTracker.MIXPANEL_TOKEN)
        // Counts the recorded events first, so only the events added by opening settings are
        // compared.
        val before = mixpanel.events.size
        openSettings()
        assertEquals(before, mixpanel.events.size)

        // With consent set, opening settings records a "Screen" event whose name property is
        // "Settings".
        storage.isTrackingEnabled = true
        openSettings()
        val event = mixpanel.events.last()
        assertEquals("Screen", event.name)
        assertEquals("Settings", event.properties!!.getString("name"))
    }
}
