package list

import androidx.fragment.app.Fragment

/** A list screen whose content is loaded again on a pull to refresh. */
abstract class RefreshableListFragment : Fragment() {
    abstract val viewModel: RefreshableListViewModel
}

/** The view model of a refreshable list: refresh loads the list again (force: skip what is cached). */
interface RefreshableListViewModel {
    fun refresh(force: Boolean)
}
