package app.push

import app.filedetails.ViewCallbackFunction
import app.helpers.CommonHelpers
import callbacks.CompletionCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.SharedPrefsStorage

/** The push token: fetched from Firebase, stored in the prefs ("firebase_token") and sent to the server. */
object PushTokens {
    const val KEY = "firebase_token"

    /** Asks Firebase for the token; a failure is logged by TokenFailureListener, which then runs [onDone]. */
    fun fetch(messaging: FirebaseMessaging, prefs: SharedPrefsStorage, api: CoyoApiInterface, onDone: () -> Any? = {}) {
        messaging.token
            .addOnSuccessListener { token ->
                onToken(prefs, api, token)
                onDone()
            }
            .addOnFailureListener(TokenFailureListener(0, onDone))
    }

    /**
     * After sign-in: the stored token, else the one Firebase hands out (CommonHelpers.fetchFcmToken),
     * goes to the server. Without a Firebase app in the process none is fetched.
     */
    fun register(prefs: SharedPrefsStorage, api: CoyoApiInterface) {
        val token = stored(prefs)
        if (token.isNotEmpty()) {
            onToken(prefs, api, token)
            return
        }
        val messaging = try {
            FirebaseMessaging.getInstance()
        } catch (e: IllegalStateException) {
            Rh.c_2.a.e(e, "Failed to get Firebase token")
            return
        }
        CommonHelpers.fetchFcmToken(messaging, prefs, object : CompletionCallback {
            override fun onComplete(token: String?, error: Exception?) {
                if (token != null) onToken(prefs, api, token)
            }
        })
    }

    /**
     * Stores [token] (ViewCallbackFunction kind 5 keeps it under "firebase_token") and sends it to
     * the server when a user is signed in; once the server has it, push is available
     * ("push_available"). A failed send is logged.
     */
    fun onToken(prefs: SharedPrefsStorage, api: CoyoApiInterface, token: String): Job? {
        ViewCallbackFunction(5, prefs, {}).invoke(token)
        if (!prefs.hasSession()) return null
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = api.registerDevice(RegisterDeviceRequest(token))
                if (!response.isSuccessful) Rh.c_2.a.a("Push token not registered: %d", response.code())
                else prefs.sharedPreferences.edit().putBoolean(SharedPrefsStorage.KEY_PUSH_AVAILABLE, true).apply()
            } catch (e: Exception) {
                Rh.c_2.a.e(e, "Push token not registered")
            }
        }
    }

    fun stored(prefs: SharedPrefsStorage): String = prefs.sharedPreferences.getString(KEY, "") ?: ""
}
