package com.quaranix.messenger.android.feature.home

import app.activity.hilt.HiltBaseActivity

/** A homepage of the workspace (HiltBaseActivity variant 21, with the layout it gives). */
class HomepageActivity : HiltBaseActivity(21)
