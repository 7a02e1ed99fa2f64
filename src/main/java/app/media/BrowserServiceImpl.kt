package app.media

import android.os.IBinder

/** A media browser service's side of its connections (androidx.media's service impl): each browser's binder and its death watch. */
class BrowserServiceImpl {
    @JvmField val connections = HashMap<IBinder, DeathRecipientEntry>()
}
