package lb

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

/** Firebase's RemoteMessage (final) under its shrunk name; g() is its data. */
class o_2(val message: RemoteMessage) {
    constructor(bundle: Bundle) : this(RemoteMessage(bundle))

    fun g(): Map<String, String> = message.data
}
