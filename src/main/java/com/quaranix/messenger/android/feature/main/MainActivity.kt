package com.quaranix.messenger.android.feature.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraph
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import password.AppLock
import prefs.SharedPrefsStorage

/**
 * The launcher: without a stored session onboarding opens; with one the app lock (when set), then
 * the home screen, or the terms screen first when the workspace asks the user to accept its terms.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val storage = AppGraph.get(SharedPrefsStorage::class.java)
        val next = when {
            !storage.hasSession() -> Intent(this, OnBoardingActivity::class.java)
            AppLock.isLocked(storage) -> AppLock.unlockIntent(this, true)
            storage.isTermsAcceptanceRequired() -> Intent(this, AcceptTermsActivity::class.java)
            else -> Intent().setClassName(this, HOME_ACTIVITY)
        }
        // A push payload goes on to the next screen.
        intent?.extras?.let { next.putExtras(it) }
        startActivity(next)
        finish()
    }

    companion object {
        const val HOME_ACTIVITY = "com.quaranix.messenger.android.feature.home.HomeActivity"
    }
}
