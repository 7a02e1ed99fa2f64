package com.quaranix.messenger.android.io.persistence.data

/** A page (sender) as the pages screens store it. */
class Page {
    companion object {
        /** The list a stored page belongs to: all pages, or those the user subscribed to. */
        enum class PageLocalType { ALL, SUBSCRIBED }
    }
}
