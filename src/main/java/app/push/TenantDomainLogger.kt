package app.push

import app.crash.CrashProxy
import app.crash.firebase.FirebaseCrashProxy

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TenantDomainLogger @Inject constructor(private val crashProxy: CrashProxy) {
    /**
     * Blank domains are ignored. The cast requires the injected CrashProxy to be a
     * FirebaseCrashProxy, or it throws ClassCastException.
     */
    fun logTenantDomain(domain: String) {
        if (domain.isBlank()) return
        val firebaseProxy = crashProxy as FirebaseCrashProxy
        if (firebaseProxy.enabled) {
            val core = firebaseProxy.crashlytics.a
            core.o.a.a(B.f_2(2, core, "TenantDomain", domain))
        }
    }
}
