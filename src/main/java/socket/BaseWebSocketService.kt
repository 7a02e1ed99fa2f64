package socket

import android.app.Service
import app.di.AppGraph

/** Base of the websocket service (its Hilt base in the original): the app's graph fills its @Inject fields. */
abstract class BaseWebSocketService : Service() {
    override fun onCreate() {
        AppGraph.inject(this)
        super.onCreate()
    }
}
