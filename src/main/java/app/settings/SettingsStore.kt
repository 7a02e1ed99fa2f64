/*
 * Declares the suspending reads and writes of the signed-in session's stored values: the
 * connection details that saveSession writes together, the user profile and the dashboard order.
 */
package app.settings

import app.model.DashboardItem
import app.model.UserProfile

/** The signed-in session's stored settings (SettingsRepository keeps them in a DataStore). */
interface SettingsStore {
    suspend fun getDomain(): String?
    suspend fun getAccessToken(): String?
    suspend fun getCsrfToken(): String?
    suspend fun getApiContext(): Boolean?
    suspend fun getCookies(): Set<String>?
    suspend fun saveSession(
        domain: String?,
        accessToken: String?,
        csrfToken: String?,
        cookies: List<String>,
        userId: String,
        apiContext: Boolean,
    )
    suspend fun getUserProfile(): UserProfile?
    suspend fun getDashboardOrder(): List<DashboardItem>
    suspend fun setDashboardOrder(order: List<DashboardItem>)
}
