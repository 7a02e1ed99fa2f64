package com.quaranix.messenger.android.feature.fileDetails

import app.activity.hilt.HiltBaseActivity

/** A file's details (HiltBaseActivity variant 18, with the layout it gives). */
class FileDetailsActivity : HiltBaseActivity(18)
