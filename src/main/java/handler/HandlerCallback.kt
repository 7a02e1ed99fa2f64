package handler

import android.os.Handler
import android.os.Message

/** The main-thread handler's callback: message 1 carries a [PendingWork] to perform. */
class HandlerCallback(private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as PendingWork).perform()
        return true
    }
}
