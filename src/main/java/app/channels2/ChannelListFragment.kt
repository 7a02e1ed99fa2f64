package app.channels2

import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di.AppGraph

/** A list screen of channels with its view model, which can show an action mode over its selection. */
abstract class ChannelListFragment : Fragment() {
    var actionMode: ActionMode? = null

    val vm: ChannelListViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppGraph.viewModelFactory(super.defaultViewModelProviderFactory)
}
