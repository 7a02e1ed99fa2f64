package app.ipc

import android.util.SparseArray

/**
 * The connection to Play services' messenger and the calls still waiting for an answer, by
 * request id; once none waits it is let go ([releaseIfIdle]).
 */
class MessengerConnection {
    @JvmField val pendingRequests = SparseArray<IpcRequest>()
    var released = false
        private set

    @Synchronized
    fun releaseIfIdle() {
        if (pendingRequests.size() == 0) released = true
    }
}
