package com.quaranix.messenger.android.feature.settings.password

import app.activity.hilt.HiltBaseActivity

/** The app lock screen: hosts PasswordFragment (HiltBaseActivity variant 13). */
class SecurityActivity : HiltBaseActivity(13)
