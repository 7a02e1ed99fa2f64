package app.timeline.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import navigation.Navigator

/**
 * A chat's settings screen: a toggle turned on opens the message's media link, turned off
 * [onDisabled] (SwitchedFunction kind 4). No screen of the first commit extends it yet.
 */
abstract class ChatSettingsFragment : Fragment() {
    /** The settings' view model: [toggleEvents] says each toggle. */
    interface SettingsViewModel {
        val toggleEvents: LiveData<Boolean>
    }

    fun navigator(): Navigator = Navigator(requireActivity())

    abstract fun onDisabled()

    abstract fun settingsViewModel(): SettingsViewModel
}
