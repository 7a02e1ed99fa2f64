package com.quaranix.messenger.android.feature.home.kudos

import base.BaseActivity

/** The screen that creates a poll or gives kudos; a link in it opens through ActionDispatcher's last branch. */
class CreatePollOrKudosActivity : BaseActivity()
