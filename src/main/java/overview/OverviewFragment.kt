package overview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** An overview screen whose content is loaded again on a pull to refresh. */
abstract class OverviewFragment : Fragment() {
    abstract val viewModel: OverviewViewModel
}

/** The view model of an overview: load fetches its content (force: skip what is cached), on its own scope. */
abstract class OverviewViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext get() = viewModelScope.coroutineContext

    abstract suspend fun load(force: Boolean)
}
