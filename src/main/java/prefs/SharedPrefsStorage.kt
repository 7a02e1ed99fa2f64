package prefs

import android.content.Context
import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * The app's stored session and preferences (the workspace host, tokens, user, app lock and
 * feature flags), on one SharedPreferences file. The same class is reached as
 * storage/app.storage/app.prefs/app.store/app.data.model/app.data.prefs.SharedPrefsStorage and
 * app.session.UserPreferences.
 */
open class SharedPrefsStorage(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("coyo_preferences", Context.MODE_PRIVATE)

    /** rx-preferences view of the same file, under the names the callers use. */
    val rxPreferences: RxSharedPreferences = RxSharedPreferences.create(sharedPreferences)
    val preferences: RxSharedPreferences get() = rxPreferences
    val store: RxSharedPreferences get() = rxPreferences

    private fun string(key: String): String = sharedPreferences.getString(key, "") ?: ""
    private fun putString(key: String, value: String?) = sharedPreferences.edit().putString(key, value ?: "").apply()
    private fun bool(key: String, default: Boolean = false) = sharedPreferences.getBoolean(key, default)
    private fun putBool(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()

    // --- session -------------------------------------------------------------------------

    /** The workspace host (e.g. `coyo.example.com` or `127.0.0.1:8443`), "" when none is stored. */
    fun host(): String = string(KEY_DOMAIN)
    fun getHost(): String = host()
    fun getDomain(): String = host()
    fun domain(): String = host()
    fun setDomain(domain: String?) = putString(KEY_DOMAIN, domain?.trim())

    fun token(): String = string(KEY_ACCESS_TOKEN)
    fun getAccessToken(): String = token()
    fun getCsrfToken(): String = string(KEY_CSRF_TOKEN)
    fun saveCsrfToken(token: String?) = putString(KEY_CSRF_TOKEN, token)

    /** Cookies of the web session, joined as one `Cookie` header value. */
    fun getCookies(): String = string(KEY_COOKIES)

    /** The CSRF token and cookies are sent instead of the access token when there is no token. */
    fun isCsrfEnabled(): Boolean = token().isEmpty() && getCsrfToken().isNotEmpty()

    fun getUserId(): String = string(KEY_USER_ID)
    fun setUserId(userId: String?) = putString(KEY_USER_ID, userId)
    @get:JvmName("userIdValue")
    val userId: String get() = getUserId()
    val currentUserId: String get() = getUserId()
    fun currentUserId(): String = getUserId()

    /** Path prefix of the API on the host ("" at the root). */
    fun getContextPath(): String = string(KEY_CONTEXT_PATH)
    fun getPathPrefix(): String = getContextPath()
    fun setContextPath(path: String?) = putString(KEY_CONTEXT_PATH, path)

    /** The workspace server's version (e.g. "26.3.1"), or null before it is known. */
    fun getBackendVersion(): BackendVersion? = BackendVersion.parse(sharedPreferences.getString(KEY_BACKEND_VERSION, null))
    fun setBackendVersion(version: String?) = putString(KEY_BACKEND_VERSION, version)

    /** A session is stored once the login page has signed the user in. */
    fun hasSession(): Boolean = host().isNotEmpty() && (token().isNotEmpty() || getCsrfToken().isNotEmpty())

    fun saveSession(host: String?, accessToken: String?, csrfToken: String?, cookies: List<String>, userId: String?) {
        sharedPreferences.edit()
            .putString(KEY_DOMAIN, host ?: "")
            .putString(KEY_ACCESS_TOKEN, accessToken ?: "")
            .putString(KEY_CSRF_TOKEN, csrfToken ?: "")
            .putString(KEY_COOKIES, cookies.joinToString("; "))
            .putString(KEY_USER_ID, userId ?: "")
            .apply()
    }

    fun setWebLoggedIn(loggedIn: Boolean) = putBool(KEY_WEB_LOGGED_IN, loggedIn)
    fun isWebLoggedIn(): Boolean = bool(KEY_WEB_LOGGED_IN)

    fun isTermsAcceptanceRequired(): Boolean = bool(KEY_TERMS_REQUIRED)
    fun setTermsAcceptanceRequired(required: Boolean) = putBool(KEY_TERMS_REQUIRED, required)

    /** Drops the signed-in session; the workspace host stays for the next sign-in. */
    fun clearSession() {
        sharedPreferences.edit()
            .remove(KEY_ACCESS_TOKEN)
            .remove(KEY_CSRF_TOKEN)
            .remove(KEY_COOKIES)
            .remove(KEY_USER_ID)
            .remove(KEY_WEB_LOGGED_IN)
            .remove(KEY_TERMS_REQUIRED)
            .apply()
    }

    /** Drops what was cached for the signed-in user. */
    fun clearCaches() {
        sharedPreferences.edit()
            .remove(KEY_SELECTED_TAB)
            .remove(KEY_DEEP_LINK)
            .remove(KEY_READ_ALL_TOAST_COUNT)
            .apply()
    }

    // --- device and features ---------------------------------------------------------------

    /**
     * Stores the workspace's settings under their keys, where the feature readers look for them:
     * "true"/"false" as a switch, any other value as a comma-separated set (e.g. "feature_flags").
     */
    fun saveSettings(settings: List<com.quaranix.messenger.android.io.model.receive.SettingsResponse>) {
        val edit = sharedPreferences.edit()
        for (setting in settings) {
            val key = setting.key ?: continue
            val value = setting.value.orEmpty()
            if (value == "true" || value == "false") edit.putBoolean(key, value.toBoolean())
            else edit.putStringSet(key, value.split(',').filter { it.isNotEmpty() }.toSet())
        }
        edit.apply()
    }

    var userAgent: String
        get() = sharedPreferences.getString(KEY_USER_AGENT, null) ?: DEFAULT_USER_AGENT
        set(value) = putString(KEY_USER_AGENT, value)

    fun senderId(): String = string(KEY_SENDER_ID)
    fun getSenderId(): String = senderId()

    fun isPushAvailable(): Boolean = bool(KEY_PUSH_AVAILABLE)
    fun isLikeEnabled(): Boolean = bool(KEY_LIKE_ENABLED, true)
    /** The user's consent to analytics tracking. */
    var isTrackingEnabled: Boolean
        get() = bool(KEY_TRACKING_ENABLED)
        set(value) = putBool(KEY_TRACKING_ENABLED, value)

    var selectedTenantDomain: String
        get() = string(KEY_TENANT_DOMAIN)
        set(value) = putString(KEY_TENANT_DOMAIN, value)
    var deepLink: String
        get() = string(KEY_DEEP_LINK)
        set(value) = putString(KEY_DEEP_LINK, value)
    var selectedTab: String
        get() = string(KEY_SELECTED_TAB)
        set(value) = putString(KEY_SELECTED_TAB, value)

    val readAllNotificationToastCount: Int
        get() = rxPreferences.getInteger(KEY_READ_ALL_TOAST_COUNT, 0).get()

    // --- app lock ------------------------------------------------------------------------

    /** The name of a password.PasswordComplexity: LOW (PIN 4), MEDIUM (PIN 6), HIGH (password 8). */
    val passwordComplexity: String get() = sharedPreferences.getString(KEY_PASSWORD_COMPLEXITY, null) ?: "LOW"
    var securityScreenPending: Boolean
        get() = bool(KEY_SECURITY_SCREEN_PENDING)
        set(value) = putBool(KEY_SECURITY_SCREEN_PENDING, value)
    val encryptionIv: String get() = string(KEY_ENCRYPTION_IV)
    val passwordSalt: String get() = string(KEY_PASSWORD_SALT)
    val encryptedPassword: String get() = string(KEY_ENCRYPTED_PASSWORD)
    val userInvalidAttempts: Int get() = sharedPreferences.getInt(KEY_INVALID_ATTEMPTS, 0)
    val isUserLocked: Boolean get() = bool(KEY_USER_LOCKED)
    fun isBiometricRequested(): Boolean = bool(KEY_BIOMETRIC_REQUESTED)
    fun setBiometricRequested(requested: Boolean) = putBool(KEY_BIOMETRIC_REQUESTED, requested)

    companion object {
        const val DEFAULT_USER_AGENT = "CoyoAndroid"
        const val KEY_DOMAIN = "domain"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_CSRF_TOKEN = "csrf_token"
        const val KEY_COOKIES = "cookies"
        const val KEY_USER_ID = "userId"
        const val KEY_CONTEXT_PATH = "context_path"
        const val KEY_BACKEND_VERSION = "backend_version"
        const val KEY_WEB_LOGGED_IN = "web_logged_in"
        const val KEY_TERMS_REQUIRED = "terms_acceptance_required"
        const val KEY_USER_AGENT = "user_agent"
        const val KEY_SENDER_ID = "sender_id"
        const val KEY_PUSH_AVAILABLE = "push_available"
        const val KEY_LIKE_ENABLED = "like_enabled"
        const val KEY_TRACKING_ENABLED = "tracking_enabled"
        const val KEY_TENANT_DOMAIN = "selected_tenant_domain"
        const val KEY_DEEP_LINK = "deep_link"
        const val KEY_SELECTED_TAB = "selected_tab"
        const val KEY_READ_ALL_TOAST_COUNT = "read_all_notification_toast_count"
        const val KEY_PASSWORD_COMPLEXITY = "key_password_complexity"
        const val KEY_SECURITY_SCREEN_PENDING = "key_security_screen_pending"
        const val KEY_ENCRYPTION_IV = "key_encryption_iv"
        const val KEY_PASSWORD_SALT = "key_password_salt"
        const val KEY_ENCRYPTED_PASSWORD = "key_encrypted_lock_password"
        const val KEY_INVALID_ATTEMPTS = "key_user_invalid_app_unlock_attempts"
        const val KEY_USER_LOCKED = "key_user_locked"
        const val KEY_BIOMETRIC_REQUESTED = "key_biometric_requested"
    }
}

/** A server version: its major and minor numbers. */
data class BackendVersion(val major: Int, val minor: Int) {
    companion object {
        fun parse(text: String?): BackendVersion? {
            val parts = text?.trim()?.split('.')?.map { it.toIntOrNull() } ?: return null
            val major = parts.getOrNull(0) ?: return null
            return BackendVersion(major, parts.getOrNull(1) ?: 0)
        }
    }
}
