package weblogin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.SettingsRepository
import kotlinx.coroutines.launch
import com.quaranix.messenger.android.feature.onboard.weblogin.ScriptMessage
import prefs.SharedPrefsStorage

/**
 * The state of the web login: [config] names the workspace; a login message from the page saves
 * the session (in [config] and in [settings]) and posts [loginResult].
 */
class WebLoginViewModel(val config: SharedPrefsStorage, private val settings: SettingsRepository) : ViewModel() {

    private val result = MutableLiveData<Boolean>()

    /** Set once the session is saved; the login screen then closes. */
    val loginResult: LiveData<Boolean> = result

    /** Cookies the page's host set, handed on with the session. */
    var cookies: List<String> = emptyList()

    fun onScriptMessage(message: ScriptMessage) {
        when (message) {
            is ScriptMessage.LoginResult -> {
                val data = message.data
                config.saveSession(config.host(), data.accessToken, data.csrfToken, cookies, data.userId)
                viewModelScope.launch {
                    settings.saveSession(config.host(), data.accessToken, data.csrfToken, cookies, data.userId, false)
                }
                result.value = true
            }
            ScriptMessage.OnContextLoaded, ScriptMessage.Unknown -> Unit
        }
    }
}
