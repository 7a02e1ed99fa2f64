package com.quaranix.messenger.android.feature.onboard.sso

import base.BaseActivity

/**
 * Where a single-sign-on login returns to; once signed in, home replaces the whole task
 * (SwitchingAction 10). Nothing in the build opens it (the web login screen signs in).
 */
class ReceiveSsoCallbackActivity : BaseActivity()
