package com.quaranix.messenger.android.feature.terms

import android.os.Bundle
import android.view.View
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import javax.inject.Inject
import prefs.SharedPrefsStorage

/**
 * The workspace's terms of use, shown after sign-in while the workspace asks the user to accept
 * them; accepting goes on to the home screen.
 */
class AcceptTermsActivity : HiltBaseActivity(15) {

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    /** The terms shown (their page's url); ActionDispatcher kind 11 opens it after the onboarding. */
    val termsViewModel: Lazy<TermsViewModel> = lazy { TermsViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.acceptButton)!!.setOnClickListener {
            sharedPrefsStorage.setTermsAcceptanceRequired(false)
            app.dispatch.ActionDispatcher(this, 11).invoke(app.terms.TermsNavigation.OPEN_HOME)
            finish()
        }
    }
}
