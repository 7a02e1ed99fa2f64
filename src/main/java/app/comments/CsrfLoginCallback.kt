/*
 * Handles a login response in one of two ways, chosen by caseIndex. Case 0 saves the CSRF token
 * from the response body into the session's SharedPrefsStorage. Any other case marks the web login
 * as done.
 */
package app.comments

import app.messaging.LoginSession
import com.quaranix.messenger.android.io.model.receive.CsrfResponse
import com.quaranix.messenger.android.io.model.receive.WebLoginResponse
import storage.SharedPrefsStorage

class CsrfLoginCallback(val target: LoginSession, val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> { val response = o as Oh.S_2
                val prefs = target.storage as SharedPrefsStorage
                // The body is asserted non-null with !!, so a null body throws before any token is
                // saved.
                prefs.saveCsrfToken((response.b!! as CsrfResponse).token)
            }
            else -> { val response = o as WebLoginResponse
                (target.storage as SharedPrefsStorage).setWebLoggedIn(true)
            }
        }
        return Unit
    }
}
