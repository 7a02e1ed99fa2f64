package com.quaranix.messenger.android.io.persistence.data

import kotlinx.serialization.Serializable

/** The style of a button widget. */
@Serializable
enum class ButtonType { BTN_DANGER, BTN_DEFAULT, BTN_INFO, BTN_PRIMARY, BTN_SUCCESS, BTN_WARNING }

/** A link of a bookmarking widget. */
@Serializable
data class Bookmark(val title: String? = null, val url: String)
