package weblogin

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comments.LambdaDispatcher
import app.core.ServiceHolder
import app.settings.SettingsRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.network.exceptions.UserDeletedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.quaranix.messenger.android.feature.onboard.weblogin.ScriptMessage
import prefs.SharedPrefsStorage
import timber.log.Timber

/**
 * The state of the web login: [config] names the workspace; a login message from the page first
 * stores the signed-in user (LambdaDispatcher kind 0) and the workspace's settings, then saves the session (in [config] and in
 * [settings]), registers the device's push token with the server and posts [loginResult].
 */
class WebLoginViewModel(
    val config: SharedPrefsStorage,
    private val settings: SettingsRepository,
    private val api: CoyoApiInterface,
    private val services: ServiceHolder,
) : ViewModel() {

    private val result = MutableLiveData<Boolean>()

    /** Set once the session is saved; the login screen then closes. */
    val loginResult: LiveData<Boolean> = result

    /** Cookies the page's host set, handed on with the session. */
    var cookies: List<String> = emptyList()

    /** Whether [url] is a page of the workspace's host (its host and port). */
    fun isWorkspacePage(url: String?): Boolean =
        url != null && Uri.parse(url).authority.equals(config.host(), ignoreCase = true)

    fun onScriptMessage(message: ScriptMessage) {
        when (message) {
            is ScriptMessage.LoginResult -> {
                val data = message.data
                viewModelScope.launch {
                    try {
                        storeUser(data.accessToken)
                    } catch (e: UserDeletedException) {
                        // A deleted or inactive account is not signed in.
                        Timber.w(e, "The account is deleted or inactive")
                        return@launch
                    } catch (e: Exception) {
                        Timber.w(e, "The signed-in user could not be loaded")
                        // Another user's stored data can't be dropped without the new user loaded.
                        if (config.getUserId() != data.userId) return@launch
                    }
                    config.saveSession(config.host(), data.accessToken, data.csrfToken, cookies, data.userId)
                    settings.saveSession(config.host(), data.accessToken, data.csrfToken, cookies, data.userId, false)
                    app.push.PushTokens.register(config, api)
                    result.value = true
                }
            }
            ScriptMessage.OnContextLoaded, ScriptMessage.Unknown -> Unit
        }
    }

    /**
     * Stores the user the new [accessToken] signs in as, before the new session is saved: when it
     * is another user than the stored one, what was kept for that one (databases, session, caches)
     * goes first.
     */
    private suspend fun storeUser(accessToken: String) {
        val response = api.getMe("Bearer $accessToken")
        val user = response.body()
        if (!response.isSuccessful || user == null) throw IllegalStateException("HTTP ${response.code()}")
        withContext(Dispatchers.IO) { LambdaDispatcher(services, 0).invoke(user) }
        api.getSettings("Bearer $accessToken").body()?.let(config::saveSettings)
    }
}
