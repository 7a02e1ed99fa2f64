package push

import callbacks.CompletionCallback
import com.google.firebase.messaging.FirebaseMessaging
import storage.SharedPrefsStorage

/** Hands a fetched push token on to the waiting callback. */
class TokenResultHandler(
    private val kind: Int,
    val messaging: FirebaseMessaging,
    val storage: SharedPrefsStorage,
    val callback: CompletionCallback,
) {
    fun handle(token: String?) {
        callback.onComplete(token, null)
    }
}
