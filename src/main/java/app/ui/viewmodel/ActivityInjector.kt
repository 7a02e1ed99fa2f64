package app.ui.viewmodel

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import app.di.AppGraph

/**
 * Registered by HiltBaseActivity for its variant: once the activity has its context, the app's
 * graph fills the activity's @Inject fields. [kind] is the number HiltBaseActivity gives it.
 */
class ActivityInjector(private val activity: ComponentActivity, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        AppGraph.inject(activity)
    }
}
