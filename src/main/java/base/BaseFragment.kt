package base

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.AppGraph
import navigation.Navigator

/**
 * The app's fragment base, in the manner of HiltBaseActivity: [variant] picks the fragment's layout,
 * the app's graph fills its @Inject fields when it attaches and builds its view models, and the
 * back key goes to [onBackPressed] first.
 */
abstract class BaseFragment(val variant: Int) : Fragment(layoutFor(variant)) {

    val navigator: Navigator get() = Navigator(requireActivity())

    fun navigator(): Navigator = navigator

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
                }
            }
        })
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppGraph.viewModelFactory(super.defaultViewModelProviderFactory)

    /** True when the fragment has handled the back key. */
    open fun onBackPressed(): Boolean = false

    companion object {
        /** The layout of each variant (one line per fragment). */
        fun layoutFor(variant: Int): Int = when (variant) {
            else -> 0
        }
    }
}
