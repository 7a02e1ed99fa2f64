package app.provider

import androidx.lifecycle.viewmodel.CreationExtras
import app.launchpad.SessionStore

/** The initializer of a navigation host's store of back-stack view model stores (kind 15: a new one). */
class SessionProvider(val kind: Int) : (CreationExtras) -> SessionStore {
    override fun invoke(extras: CreationExtras): SessionStore = SessionStore()
}
