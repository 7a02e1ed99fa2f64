package com.quaranix.messenger.android.feature.settings.password

import android.os.Bundle
import app.activity.hilt.HiltBaseActivity
import com.quaranix.messenger.android.R

/**
 * The app lock screen (HiltBaseActivity variant 13): hosts PasswordFragment with this screen's
 * extras as its arguments (key_password_state, key_password_complexity, ...).
 */
class SecurityActivity : HiltBaseActivity(13) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.passwordContainer, PasswordFragment().apply { arguments = intent.extras ?: Bundle() })
                .commitNow()
        }
    }
}
