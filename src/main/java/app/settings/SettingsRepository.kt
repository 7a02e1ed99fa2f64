/*
 * Stores account session values, the signed-in user's profile and a dashboard order in a
 * Preferences DataStore, with one key per value. Each getter reads one snapshot of the data flow
 * with first(). Each setter runs its own edit transaction. saveSession and clearAll call several
 * setters one after another, so their values land in separate transactions rather than one atomic
 * write. The profile and dashboard order are kept as JSON strings through kotlinx.serialization
 * and decoded on read.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.model.DashboardItem
import app.model.UserProfile
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Implementation of SettingsStore using AndroidX Preferences DataStore directly.
 */
class SettingsRepository(private val dataStore: DataStore<Preferences>): SettingsStore {

    /**
     * These key names are what is persisted, so renaming one leaves values saved under the old
     * name unread.
     */
    companion object {
        private val DOMAIN_KEY = stringPreferencesKey("domain")
        private val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        private val CSRF_TOKEN_KEY = stringPreferencesKey("csrf_token")
        private val API_CONTEXT_KEY = booleanPreferencesKey("api_context")
        private val COOKIES_KEY = stringSetPreferencesKey("cookies")
        private val USER_ID_KEY = stringPreferencesKey("userId")
        private val DASHBOARD_ORDER_KEY = stringPreferencesKey("dashboard_order")
        private val CUSTOM_KUDOS_CATEGORIES_KEY = stringPreferencesKey("custom_kudos_categories")
        private val USER_PROFILE_KEY = stringPreferencesKey("user_profile")
    }

    /**
     * first() takes the current snapshot and stops collecting, so the caller gets one value rather
     * than updates; it is null only while the key has never been written.
     */
    override suspend fun getDomain(): String? {
        return dataStore.data
            .map { dataStorePreferences -> dataStorePreferences[DOMAIN_KEY] }
            .first()
    }

    /**
     * Sets the domain for the account.
     */
    suspend fun setDomain(domain: String?) {
        // A null domain is written as an empty string, so after setDomain(null) getDomain returns
        // "" rather than null.
        dataStore.edit { dataStore ->
            dataStore[DOMAIN_KEY] = domain ?: ""
        }
    }

    override suspend fun getAccessToken(): String? {
        return dataStore.data
            .map { dataStorePreferences -> dataStorePreferences[ACCESS_TOKEN_KEY] }
            .first()
    }

    /**
     * Sets the access token for the account.
     */
    private suspend fun setAccessToken(accessToken: String?) {
        // As with the domain, null becomes "", so a stored-but-empty token reads back as "" and
        // not null.
        dataStore.edit { dataStore ->
            dataStore[ACCESS_TOKEN_KEY] = accessToken ?: ""
        }
    }

    override suspend fun getCsrfToken(): String? {
        return dataStore.data
            .map { dataStorePreferences -> dataStorePreferences[CSRF_TOKEN_KEY] }
            .first()
    }

    /**
     * Sets the CSRF token for the account.
     */
    private suspend fun setCsrfToken(csrfToken: String?) {
        dataStore.edit { dataStore ->
            dataStore[CSRF_TOKEN_KEY] = csrfToken ?: ""
        }
    }

    override suspend fun getApiContext(): Boolean? {
        return dataStore.data
            .map { dataStorePreferences -> dataStorePreferences[API_CONTEXT_KEY] }
            .first()
    }

    /**
     * Clears the stored session values and always reports success.
     */
    suspend fun clearAll(): Boolean {
        // Each step is a separate edit, so a failure partway leaves earlier keys reset and later
        // ones unchanged. Cookies become an empty set and the flag becomes false rather than being
        // removed. The profile and dashboard order are not touched here.
        setCookies(listOf())
        setApiContext(false)
        setDomain("")
        setCsrfToken("")
        setAccessToken("")
        setUserId("")
        return true
    }

    override suspend fun saveSession(
        domain: String?,
        accessToken: String?,
        csrfToken: String?,
        cookies: List<String>,
        userId: String,
        apiContext: Boolean,
    ) {
        // Readers running between these writes can see the new domain alongside the old tokens,
        // cookies or user ID.
        setDomain(domain)
        setAccessToken(accessToken)
        setCsrfToken(csrfToken)
        setCookies(cookies)
        setApiContext(apiContext)
        setUserId(userId)
        Logger.d { "apiContext: $apiContext" }
    }

    /**
     * Sets the API context flag for the account.
     */
    suspend fun setApiContext(apiContext: Boolean) {
        dataStore.edit { dataStore ->
            dataStore[API_CONTEXT_KEY] = apiContext
        }
    }

    override suspend fun getCookies(): Set<String>? {
        return dataStore.data
            .map { dataStorePreferences -> dataStorePreferences[COOKIES_KEY] }
            .first()
    }

    /**
     * Sets the cookies for the account.
     */
    private suspend fun setCookies(cookies: List<String>) {
        // Converting to a set drops duplicates, so ["a", "a", "b"] is stored as {"a", "b"}.
        dataStore.edit { dataStore ->
            dataStore[COOKIES_KEY] = cookies.toSet()
        }
    }

    /**
     * Sets the user ID for the account.
     */
    private suspend fun setUserId(userId: String) {
        dataStore.edit { dataStore ->
            dataStore[USER_ID_KEY] = userId
        }
    }

    override suspend fun getUserProfile(): UserProfile? {
        val string = dataStore.data
            .map { dataStorePreferences -> dataStorePreferences[USER_PROFILE_KEY] }
            .first()

        // Decoding as nullable lets the literal "null" string written by setUserProfile(null) read
        // back as null. Malformed JSON makes decodeFromString throw instead.
        return string?.let { Json.decodeFromString<UserProfile?>(it) }
    }

    /**
     * Sets the profile of the signed-in user.
     */
    suspend fun setUserProfile(profile: UserProfile?) {
        // encodeToString(null) yields the text "null", so clearing the profile still leaves the
        // key present.
        dataStore.edit { dataStore ->
            dataStore[USER_PROFILE_KEY] = Json.encodeToString(profile)
        }
    }

    override suspend fun getDashboardOrder(): List<DashboardItem> {
        val string = dataStore.data
            .map { dataStorePreferences -> dataStorePreferences[DASHBOARD_ORDER_KEY] }
            .first()

        // Falls back to the default order when nothing (or JSON null) is stored
        return string?.let { Json.decodeFromString<List<DashboardItem>?>(it) } ?: DashboardItem.defaultOrder
    }

    /**
     * Sets the dashboard order for the account.
     */
    override suspend fun setDashboardOrder(order: List<DashboardItem>) {
        // The whole list is serialized and replaces any previously stored order. An empty list is
        // stored as "[]", which decodes to an empty list rather than the default order.
        dataStore.edit { dataStore ->
            dataStore[DASHBOARD_ORDER_KEY] = Json.encodeToString(order)
        }
    }
}
