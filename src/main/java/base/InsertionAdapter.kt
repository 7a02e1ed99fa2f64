package base

import androidx.activity.contextaware.OnContextAvailableListener
import base.BaseActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.AppGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.SharedPrefsStorage

/**
 * The app's activity base with a content layout, as HiltBaseActivity's superclass: injection listeners
 * run when the activity gets its context (before onCreate), as Hilt's do.
 */
abstract class InsertionAdapter(layoutId: Int) : BaseActivity(layoutId) {

    fun addInjectionListener(listener: OnContextAvailableListener) {
        addOnContextAvailableListener(listener)
    }

    fun getCreationExtras(): CreationExtras = defaultViewModelCreationExtras

    /** The stored session and preferences. */
    val storage: SharedPrefsStorage by lazy { AppGraph.get(SharedPrefsStorage::class.java) }

    /** The signed-in user, as the profile screens read it. */
    val sessionStore: SessionStore by lazy { SessionStore(storage) }

    /** Starts phone calls. */
    val phoneCallHelper: PhoneCallHelper by lazy { PhoneCallHelper(this) }

    /** Which variant of the app this is, by its application id. */
    val buildVariantProvider: BuildVariantProvider by lazy { BuildVariantProvider(packageName) }

    /** Opens links: app links inside the app, others in the browser. */
    val urlNavigator: UrlNavigator by lazy { UrlNavigator(this) }

    /** Runs [block] while the activity lives. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = lifecycleScope.launch(block = block)

    /** Opens the screens a timeline item leads to. */
    val router: Router by lazy { Router(this) }

    /** Which social actions the workspace offers. */
    val socialFeatures: features.SocialFeatures by lazy { AppGraph.get(features.SocialFeatures::class.java) }

    /** Tells the user that an action failed. */
    fun showError() {
        android.widget.Toast.makeText(this, com.quaranix.messenger.android.R.string.timeline_action_failed, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** AppCompat's setSupportActionBar under its shrunk name. */
    fun Y(toolbar: androidx.appcompat.widget.Toolbar?) = setSupportActionBar(toolbar)

    /** The support action bar under its shrunk name ([ActionBarCalls.O] sets its title). */
    fun K(): ActionBarCalls? = supportActionBar?.let { ActionBarCalls(it) }

    /** The support action bar under its other shrunk name (after [Y]). */
    fun c0(): ActionBarCalls = ActionBarCalls(supportActionBar!!)

    class ActionBarCalls(private val bar: androidx.appcompat.app.ActionBar) {
        fun O(title: CharSequence?) = bar.setTitle(title)

        /** The bar shows no title of its own (the screen's content shows it). */
        fun b() = bar.setDisplayShowTitleEnabled(false)
    }

    /** Called once the content views and their fragments are created. */
    open fun onViewsReady() {}

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        onViewsReady()
    }

    class BuildVariantProvider(val variantApplicationId: String)

    class UrlNavigator(private val activity: android.app.Activity) {
        fun navigate(url: String) {
            activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        }
    }
}
