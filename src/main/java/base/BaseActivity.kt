package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import navigation.Navigator
import util.MixpanelManager

/**
 * The app's activity base (also reached as ui/activities/app.base.BaseActivity and
 * compat.BaseCompatActivity): an AppCompatActivity with its content layout, a navigator and the
 * analytics the screens track themselves with.
 */
open class BaseActivity(layoutId: Int = 0) : AppCompatActivity(layoutId), CoroutineScope {

    /** Coroutines the screen launches end with it. */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    @Inject
    lateinit var mixpanelManager: MixpanelManager

    val navigator: Navigator by lazy { Navigator(this) }

    fun navigator(): Navigator = navigator

    /** Whether the device is online now. */
    val connectionState: ConnectionState by lazy { ConnectionState(this) }

    /** True on the first call after the app was installed, false from then on. */
    fun isFirstRun(): Boolean {
        val prefs = getSharedPreferences("app_start", MODE_PRIVATE)
        val first = prefs.getBoolean("first_run", true)
        if (first) prefs.edit().putBoolean("first_run", false).apply()
        return first
    }
}

/** The device's network connection. */
class ConnectionState(private val context: android.content.Context) {
    fun isOnline(): Boolean = app.util2.AppUtils.isOnline(context)
}
