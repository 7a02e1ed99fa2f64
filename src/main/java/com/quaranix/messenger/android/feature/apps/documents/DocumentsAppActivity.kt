package com.quaranix.messenger.android.feature.apps.documents

import app.activity.hilt.HiltBaseActivity

/** A documents app (HiltBaseActivity variant 27, with the layout it gives). */
class DocumentsAppActivity : HiltBaseActivity(27)
