package base

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.AppGraph
import com.quaranix.messenger.android.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.Navigator
import app.onboarding.ErrorActionHandler
import app.sync.FileTransferManager
import app.sync.FileUploader
import app.sync.ModelSyncer
import java.util.concurrent.atomic.AtomicBoolean
import reactive.ApiScheduler
import usecase.LogoutUseCase

/**
 * The app's fragment base, in the manner of HiltBaseActivity: [variant] picks the fragment's layout,
 * the app's graph fills its @Inject fields when it attaches and builds its view models, and the
 * back key goes to [onBackPressed] first.
 */
abstract class BaseFragment(val variant: Int = 0) : Fragment(layoutFor(variant)) {

    /** Launches [block] in the fragment's lifecycle scope: it ends with the fragment. */
    fun launch(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(context, block = block)

    val navigator: Navigator get() = Navigator(requireActivity())

    fun navigator(): Navigator = navigator

    /** True while the fragment is resumed and not hidden (a home tab not shown is hidden). */
    val isVisibleToUser = AtomicBoolean(false)

    /** Handles the error states the fragment's view models report. */
    val errorActionHandler: ErrorActionHandler by lazy {
        ErrorActionHandler(navigator, AppGraph.get(ModelSyncer::class.java), AppGraph.get(FileUploader::class.java),
            AppGraph.get(FileTransferManager::class.java), AppGraph.get(LogoutUseCase::class.java), AppGraph.get(ApiScheduler::class.java))
    }

    /** The fragment adds items to the activity's options menu. */
    @Suppress("DEPRECATION")
    fun enableOptionsMenu() = setHasOptionsMenu(true)

    override fun onResume() {
        super.onResume()
        isVisibleToUser.set(!isHidden)
    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser.set(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isVisibleToUser.set(!hidden && isResumed)
    }

    override fun onAttach(context: Context) {
        AppGraph.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppGraph.viewModelFactory(super.defaultViewModelProviderFactory)

    /** True when the fragment has handled the back key. */
    open fun onBackPressed(): Boolean = false

    /** The home screen asks the shown tab first on back: true when it handled it. */
    open fun handleBackPress(): Boolean = onBackPressed()

    /** The home screen's tab of this fragment was selected again. */
    open fun onReselected() {
        onTabReselected()
    }

    /** The tab of this fragment was selected again (the name some screens override). */
    open fun onTabReselected() {}

    /** The activity that shows this fragment, when it has an action bar to title. */
    fun hostActivity(): androidx.appcompat.app.AppCompatActivity? = activity as? androidx.appcompat.app.AppCompatActivity

    /** The activity's title bar (its support action bar). */
    fun androidx.appcompat.app.AppCompatActivity.titleBar(): androidx.appcompat.app.ActionBar? = supportActionBar

    /** Runs [block] while the fragment lives. */

    companion object {
        /** The layout of each variant (one line per fragment). */
        fun layoutFor(variant: Int): Int = when (variant) {
            5 -> R.layout.fragment_communities_list
            16 -> R.layout.fragment_home_contacts
            11 -> R.layout.fragment_password
            21 -> R.layout.fragment_home_notifications
            else -> 0
        }
    }
}
