package com.quaranix.messenger.android.feature.terms

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import prefs.SharedPrefsStorage

/**
 * The workspace's terms of use, shown after sign-in while the workspace asks the user to accept
 * them; accepting (kept by the server) goes on to the home screen, declining signs out to the
 * onboarding with the terms' page.
 */
class AcceptTermsActivity : HiltBaseActivity(15) {

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    /** The terms shown (their page's url); ActionDispatcher kind 11 opens it after the onboarding. */
    val termsViewModel: Lazy<TermsViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.termsLink)!!.setOnClickListener {
            termsViewModel.value.terms.value?.url?.let { app.dispatch.ActionDispatcher(app.dashboard.TermsHolder(this), 23).invoke(it) }
        }
        findViewById<View>(R.id.acceptButton)!!.setOnClickListener {
            lifecycleScope.launch {
                val accepted = termsViewModel.value.accept()
                findViewById<View>(R.id.termsError)!!.visibility = if (accepted) View.GONE else View.VISIBLE
                if (!accepted) return@launch
                sharedPrefsStorage.setTermsAcceptanceRequired(false)
                app.dispatch.ActionDispatcher(this@AcceptTermsActivity, 11).invoke(app.terms.TermsNavigation.OPEN_HOME)
                finish()
            }
        }
        findViewById<View>(R.id.declineButton)!!.setOnClickListener {
            sharedPrefsStorage.clearSession()
            app.dispatch.ActionDispatcher(this, 11).invoke(app.terms.TermsNavigation.OPEN_ONBOARDING)
        }
    }
}
