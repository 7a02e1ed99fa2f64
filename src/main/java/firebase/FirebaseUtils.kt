package firebase

import android.os.Bundle

/** Reads what a push message handed to a screen. */
class FirebaseUtils {
    /** The push payload among a screen's arguments, or null when it was not opened from a push. */
    fun extractFirebasePayload(arguments: Bundle): Bundle? = arguments.getBundle(KEY_PAYLOAD)

    companion object {
        const val KEY_PAYLOAD = "firebase_payload"
    }
}
