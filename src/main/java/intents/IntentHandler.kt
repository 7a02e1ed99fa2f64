package intents

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Hands an email address or a phone number to the apps that write or call, through a chooser titled [title]. */
class IntentHandler(private val activity: Activity) {
    fun sendEmail(email: String, title: String) {
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")), title))
    }

    fun dial(phone: String, title: String) {
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")), title))
    }
}
