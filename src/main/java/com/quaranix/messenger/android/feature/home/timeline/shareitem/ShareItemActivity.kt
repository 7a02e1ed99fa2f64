package com.quaranix.messenger.android.feature.home.timeline.shareitem

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import app.share.ShareItemViewModel

/**
 * Shares a timeline item: the message and the targets (ShareItemViewModel) on the routes
 * `share_message` and `select_target` that SwitchedFunction kind 15 adds to its graph.
 */
open class ShareItemActivity : ComponentActivity() {
    val viewModel: ShareItemViewModel by viewModels()
}
