package app.channel

import android.view.View

/** The chat screen as the chat's helpers name it (LoadingIndicatorUpdate). */
typealias ChannelFragment = ChannelActivity

/** Shown (VISIBLE) or GONE. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
