package managers

import android.app.Activity
import app.di.AppGraph
import holders.ComponentHolder

/**
 * Hilt's ActivityComponentManager: one per activity instance, holding its ComponentHolder and
 * giving access to the app's graph.
 */
class ActivityComponentManager(private val activity: Activity) {
    private val holder = ComponentHolder()

    fun getComponentHolder(): ComponentHolder = holder

    fun generatedComponent(): Any = AppGraph
}
