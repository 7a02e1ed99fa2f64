package router

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quaranix.messenger.android.feature.main.MainActivity
import navigation.Navigator

/**
 * Starts the app's main screen from [activity], handing on a push payload when there is one.
 */
class MainRouter(val activity: Activity, val payload: Bundle?, val navigator: Navigator?) {

    fun startMainActivity() {
        val intent = Intent(activity, MainActivity::class.java)
        payload?.let { intent.putExtras(it) }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
