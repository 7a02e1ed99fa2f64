package app.search.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import app.di.AppGraph

/**
 * The injector HiltBaseActivity registers from variant 19 on; it does what ActivityInjector does:
 * the app's graph fills the activity's @Inject fields once it has its context.
 */
class ActivityInjectorLegacy(private val activity: ComponentActivity, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (kind == 18) {
            // The chat screen's members carry no @Inject; they are filled one by one.
            app.channel.ChannelActivityInjection.inject(activity as app.channel.ChannelActivity)
            return
        }
        AppGraph.inject(activity)
    }
}
