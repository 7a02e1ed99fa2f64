package com.quaranix.messenger.android.feature.apps

import app.activity.hilt.HiltBaseActivity

/** The workspace's other apps (HiltBaseActivity variant 25, with the layout it gives). */
class OtherAppsActivity : HiltBaseActivity(25)
