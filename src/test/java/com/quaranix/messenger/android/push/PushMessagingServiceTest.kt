/*
 * Drives PushMessagingService under Robolectric. Both a data message and a background notification
 * message must post a notification whose tap opens MainActivity with the channel id. A message
 * with neither title nor body posts nothing. Push tokens are kept in prefs before sign-in and
 * registered with the StandIn server for the signed-in user. Token registration is asynchronous,
 * so those checks poll with waitFor rather than asserting at once.
 */
package com.quaranix.messenger.android.push

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Process
import org.robolectric.RuntimeEnvironment
import app.di.AppGraph
import app.push.PushMessagingService
import app.push.PushTokens
import app.push.TokenFailureListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.RemoteMessage
import com.quaranix.messenger.android.feature.main.MainActivity
import com.quaranix.messenger.android.network.StandIn
import com.quaranix.messenger.android.people.signedIn
import com.quaranix.messenger.android.people.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import prefs.SharedPrefsStorage

@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read asks the shadow NotificationManager for its current state.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Each call builds and creates a new service instance, so onCreate has run before any handler
     * is called.
     */
    private fun service() = Robolectric.buildService(PushMessagingService::class.java).create().get()

    @Test
    fun aPushMessageIsShownAndItsTapOpensMainActivityWithTheData() {
        // Only data keys are set, with no notification block, so the service's own
        // onMessageReceived builds the notification.
        val message = RemoteMessage.Builder("server@fcm")
            .addData("title", "Bob Example")
            .addData("body", "Lunch at noon?")
            .addData("channelId", "ch-team")
            .build()

        service().onMessageReceived(message)

        // This path posts with id 100 and no tag.
        val shown = notifications.getNotification(100)
        assertEquals("Bob Example", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Lunch at noon?", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("Lunch at noon?", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // The notification goes to default_channel. The channelId in the data only travels in the
        // tap intent.
        assertEquals("default_channel", shown.channelId)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("ch-team", tap.getStringExtra("channelId"))
    }

    @Test
    fun aNotificationMessageWhileTheAppIsInTheBackgroundIsShownFromItsGcmKeys() {
        val activityManager = context.getSystemService(ActivityManager::class.java)
        // Reports this process as cached, so the app counts as in the background when the intent
        // arrives.
        shadowOf(activityManager).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
        // A raw receive intent carrying notification keys goes through handleIntent, the service's
        // intent entry, rather than straight to onMessageReceived.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.n.e", "1")
            .putExtra("gcm.n.title", "Bob Example")
            .putExtra("gcm.n.body", "Lunch at noon?")
            .putExtra("gcm.n.tag", "ch-team")
            .putExtra("channelId", "ch-team")

        service().handleIntent(intent)

        // This path posts under the gcm.n.tag value as its tag, with id 0.
        val shown = notifications.getNotification("ch-team", 0)
        assertEquals("Bob Example", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Lunch at noon?", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // The notification lands on the messaging library's fallback channel, not on
        // default_channel.
        assertEquals("fcm_fallback_notification_channel", shown.channelId)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("ch-team", tap.getStringExtra("channelId"))
        // The tap intent carries the app's own extras but not the gcm.n keys.
        assertEquals(null, tap.getStringExtra("gcm.n.title"))
    }

    @Test
    fun aMessageWithoutTitleOrTextShowsNothing() {
        // A channel id alone is not enough to post anything.
        service().onMessageReceived(RemoteMessage.Builder("server@fcm").addData("channelId", "ch-team").build())

        assertEquals(0, notifications.size())
    }

    @Test
    fun aTokenFromBeforeTheSignInReachesTheServerAtSignInAndANewOneAtOnce() {
        val prefs = AppGraph.get(SharedPrefsStorage::class.java)
        // Before sign-in, the token is only stored locally and the server has no device row for
        // it.
        service().onNewToken("push-token-1")
        assertEquals("push-token-1", PushTokens.stored(prefs))
        assertEquals(null, StandIn.server.store().get("devices", "push-token-1"))

        signedIn("alice")
        // Signing in sends the stored token. The poll waits until the server's devices table holds
        // it.
        waitFor("the stored token registered") { StandIn.server.store().get("devices", "push-token-1") != null }
        assertEquals("u-alice", StandIn.server.store().get("devices", "push-token-1")!!["userId"])

        // Once signed in, a new token is registered straight away under the same user.
        service().onNewToken("push-token-2")
        waitFor("the new token registered") { StandIn.server.store().get("devices", "push-token-2")?.get("userId") == "u-alice" }
    }

    @Test
    fun aFailedTokenFetchRunsTheCallback() {
        var ran = false
        // Tasks.forException gives a task that has already failed. Its failure listener is
        // dispatched on the main looper, so idling that looper runs the callback.
        Tasks.forException<String>(IllegalStateException("no network")).addOnFailureListener(TokenFailureListener(0) { ran = true })
        ShadowLooper.idleMainLooper()

        assertTrue(ran)
    }
}
