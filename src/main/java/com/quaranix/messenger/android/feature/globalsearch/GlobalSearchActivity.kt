package com.quaranix.messenger.android.feature.globalsearch

import app.activity.hilt.HiltBaseActivity

/** The search across the workspace (HiltBaseActivity variant 19, with the layout it gives). */
class GlobalSearchActivity : HiltBaseActivity(19)
