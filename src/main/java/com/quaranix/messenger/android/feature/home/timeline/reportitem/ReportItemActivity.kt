package com.quaranix.messenger.android.feature.home.timeline.reportitem

import app.activity.hilt.HiltBaseActivity

/** Reporting a timeline item (HiltBaseActivity variant 28, with the layout it gives). */
class ReportItemActivity : HiltBaseActivity(28)
