package app.channels2

import androidx.appcompat.view.ActionMode
import androidx.fragment.app.viewModels
import base.BaseFragment

/** A list screen of channels with its view model, which can show an action mode over its selection. */
abstract class ChannelListFragment : BaseFragment() {
    var actionMode: ActionMode? = null

    val vm: ChannelListViewModel by viewModels()
}
