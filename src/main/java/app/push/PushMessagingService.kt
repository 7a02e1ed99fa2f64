package app.push

import app.di.AppGraph
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import prefs.SharedPrefsStorage

/**
 * The app's Firebase messaging service: a push message from the workspace server becomes a
 * notification (NotificationBuilder), and a new push token is stored and sent to the server.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        PushNotifications.show(this, message)
    }

    override fun onNewToken(token: String) {
        PushTokens.onToken(AppGraph.get(SharedPrefsStorage::class.java), AppGraph.get(CoyoApiInterface::class.java), token)
    }
}
