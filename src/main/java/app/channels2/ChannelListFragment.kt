package app.channels2

import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment

/** A list screen that can show an action mode over its selection. */
abstract class ChannelListFragment : Fragment() {
    var actionMode: ActionMode? = null
}
