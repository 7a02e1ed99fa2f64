/*
 * Records a non-blank tenant domain under the "TenantDomain" custom key when the Firebase proxy is
 * enabled.
 */
package app.push

import app.crash.CrashProxy
import app.crash.firebase.FirebaseCrashProxy

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TenantDomainLogger @Inject constructor(private val crashProxy: CrashProxy) {
    fun logTenantDomain(domain: String) {
        if (domain.isBlank()) return
        // Throws ClassCastException if the injected proxy is any other CrashProxy.
        val firebaseProxy = crashProxy as FirebaseCrashProxy
        if (firebaseProxy.enabled) {
            firebaseProxy.crashlytics.setCustomKey("TenantDomain", domain)
        }
    }
}
