package fragments

import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.R

/**
 * A fragment whose [variant] picks its layout (4: the sub-comments), with a loading state shown
 * while an outside picker runs.
 */
abstract class BaseBindingFragment(variant: Int) : BaseFragment(layoutOf(variant)) {

    val loadingController = LoadingController()

    /** True from [start] to [stop]. */
    class LoadingController {
        val loading = MutableLiveData(false)

        fun start() {
            loading.value = true
        }

        fun stop() {
            loading.value = false
        }
    }

    companion object {
        fun layoutOf(variant: Int): Int = when (variant) {
            4 -> R.layout.fragment_sub_comments
            else -> 0
        }
    }
}
