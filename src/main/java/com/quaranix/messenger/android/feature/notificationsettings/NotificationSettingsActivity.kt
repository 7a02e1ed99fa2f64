package com.quaranix.messenger.android.feature.notificationsettings

import base.BaseActivity

/**
 * The notification settings screen; its toolbar's back goes through the back dispatcher
 * (SwitchingAction 2). Nothing in the build opens it.
 */
class NotificationSettingsActivity : BaseActivity()
