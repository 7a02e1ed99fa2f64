package home

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.comments.SwitchMapper
import app.util.MixpanelManager
import features.FeatureManager
import javax.inject.Inject
import repository.HomeRepository
import storage.SharedPrefsStorage

/**
 * HomeActivity's state: which tabs the signed-in user gets, the toolbar's search state, badges and
 * the bottom bar's visibility.
 */
class ActivityViewModel @Inject constructor(
    val featureManager: FeatureManager,
    val storage: SharedPrefsStorage,
    val repository: HomeRepository,
    val analytics: MixpanelManager,
) : ViewModel() {

    /** The bottom bar's visibility, set by screens that need the whole height. */
    class NavigationState {
        val tabBarVisibilityLiveData = MutableLiveData(true)
    }

    val navigationState = NavigationState()

    private val permissions: Set<String> get() = featureManager.session.permissions

    // Tabs: computed once per view model from the stored permissions.
    val showFeeds: Boolean = !featureManager.isEngageApp()
    val showChannels: Boolean get() = SwitchMapper(14).invoke(permissions) as Boolean
    val showSearch: Boolean = true
    val showContacts: Boolean get() = SwitchMapper(15).invoke(permissions) as Boolean

    val showFeedsTab: LiveData<Boolean> = MutableLiveData(showFeeds)
    val showChatTab: LiveData<Boolean> = MutableLiveData(showChannels)
    val showChannelsTab: LiveData<Boolean> = MutableLiveData(showChannels)
    val showSearchTab: LiveData<Boolean> = MutableLiveData(showSearch)
    val showContactsTab: LiveData<Boolean> = MutableLiveData(showContacts)
    val showMore: LiveData<Boolean> = MutableLiveData(true)
    val showHome = MutableLiveData(featureManager.isEngageApp())

    /** True once the stored credentials were refused by the server. */
    val expiredCredentials = MutableLiveData(false)

    /** Messages waiting to be shown in a snackbar. */
    val events = ArrayDeque<String>()

    /** Channels with unread messages. */
    val unreadChats = MutableLiveData(0)

    // The toolbar's search state, set by the search and contact screens.
    val searchText = MutableLiveData<String?>()
    val searchQuery = MutableLiveData<String?>()
    val selectedContacts = MutableLiveData<List<Any>>(emptyList())
    val searchBarHint = MutableLiveData<String?>()
    val isActionToolbarBinded = MutableLiveData(false)

    /** Loads the texts of the tabs, then calls [done]. */
    fun initTranslations(resources: Resources, done: () -> Unit) {
        done()
    }

    /** Re-reads the tab flags from the stored permissions. */
    fun refresh() {
        (showChatTab as MutableLiveData).value = showChannels
        (showChannelsTab as MutableLiveData).value = showChannels
        (showContactsTab as MutableLiveData).value = showContacts
        showHome.value = featureManager.isEngageApp()
    }
}
