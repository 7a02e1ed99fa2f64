package app.ui

import com.quaranix.messenger.android.io.model.receive.PageItemResponse

/** A page and whether the user subscribes to it; both null until they are known. */
data class PageSubscriptionState(val page: PageItemResponse?, val subscribed: Boolean?)
