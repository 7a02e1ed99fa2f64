package com.quaranix.messenger.android.feature.settings.password

import android.os.Bundle
import android.widget.TextView
import base.BaseActivity
import com.quaranix.messenger.android.R

/** Shown when the app lock can only be opened with biometrics and they can't be used. */
class BiometricBlockedActivity : BaseActivity(R.layout.activity_biometric_blocked) {
    val navigatorFactory = navigation.Navigator.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.blockedText)!!.text =
            getString(R.string.biometric_blocked, intent.getIntExtra("biometric_error_code", 0))
    }
}
