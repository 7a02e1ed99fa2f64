package app.feed

import com.quaranix.messenger.android.io.model.receive.PageItemResponse

/** A page of a pages list with the user's subscription to it ([subscribed], [autoSubscribe]). */
class SubscribedPage(val item: PageItemResponse, val subscribed: Boolean, val autoSubscribe: Boolean) {
    /** The page with its subscription, as AttachmentItem.fromPage stores it. */
    fun page(): SubscribedPage = this

    /** The page as a search result holds it. */
    fun build(): SubscribedPage = this

    val isSubscribed: Boolean get() = subscribed
    val isAutoSubscribed: Boolean get() = autoSubscribe
}
