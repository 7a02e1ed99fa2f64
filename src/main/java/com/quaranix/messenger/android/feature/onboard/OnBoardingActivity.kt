package com.quaranix.messenger.android.feature.onboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import javax.inject.Inject
import prefs.SharedPrefsStorage
import router.MainRouter

/**
 * The first screen of a new user: the workspace address is entered and stored, and the
 * workspace's login page opens.
 */
class OnBoardingActivity : HiltBaseActivity(1) {

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = findViewById<EditText>(R.id.workspaceInput)!!
        if (savedInstanceState == null) input.setText(sharedPrefsStorage.host())
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_GO).also { if (it) onContinue() }
        }
        findViewById<View>(R.id.continueButton)!!.setOnClickListener { onContinue() }
    }

    override fun onResume() {
        super.onResume()
        // Back from the login page with a session: on to the home (or terms) screen.
        if (sharedPrefsStorage.hasSession()) {
            MainRouter(this, null, navigator).startMainActivity()
            finish()
        }
    }

    private fun onContinue() {
        val host = workspaceHost(findViewById<EditText>(R.id.workspaceInput)!!.text.toString())
        val error = findViewById<TextView>(R.id.workspaceError)!!
        if (host.isEmpty()) {
            error.setText(R.string.onboarding_workspace_empty)
            error.visibility = View.VISIBLE
            return
        }
        error.visibility = View.GONE
        sharedPrefsStorage.setDomain(host)
        startActivity(Intent(this, WebLoginActivity::class.java))
    }

    companion object {
        /** The host part of an entered address: "https://a.example.com/" gives "a.example.com". */
        fun workspaceHost(address: String): String =
            address.trim().substringAfter("://").substringBefore('/').trim()
    }
}
