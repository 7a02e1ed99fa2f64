package app.push

import android.content.Intent
import app.di.AppGraph
import app.messaging.DeletionAdapter2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import prefs.SharedPrefsStorage
import support.NotificationParams

/**
 * The app's Firebase messaging service: a push message from the workspace server becomes a
 * notification (NotificationBuilder), and a new push token is stored and sent to the server.
 */
class PushMessagingService : FirebaseMessagingService() {

    /**
     * A notification message (gcm.n.* keys) that arrives while the app is not in front is shown
     * by the app's notification display (DeletionAdapter2 kind 29); anything else goes on as usual.
     */
    override fun handleIntent(intent: Intent) {
        val extras = intent.extras
        if (intent.action == "com.google.android.c2dm.intent.RECEIVE" && extras != null &&
            com.google.firebase.messaging.NotificationParams.isNotification(extras) &&
            DeletionAdapter2(this, NotificationParams(extras), imageDownloads).showNotification()
        ) return
        super.handleIntent(intent)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        PushNotifications.show(this, message)
    }

    override fun onNewToken(token: String) {
        PushTokens.onToken(AppGraph.get(SharedPrefsStorage::class.java), AppGraph.get(CoyoApiInterface::class.java), token)
    }

    companion object {
        /** Downloads the pictures of shown notifications, one at a time, for the whole process. */
        private val imageDownloads: ExecutorService by lazy { Executors.newSingleThreadExecutor() }
    }
}
