package app.media

import android.os.IBinder

/** Drops a media browser's connection from [service] when the browser's process dies. */
class DeathRecipientEntry(private val service: BrowserServiceImpl, private val binder: IBinder) : IBinder.DeathRecipient {
    override fun binderDied() {
        service.connections.remove(binder)
    }
}
