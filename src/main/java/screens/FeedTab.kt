package screens

/** A profile's tab (tabs.FeedTab) under the name the contact screen uses. */
typealias FeedTab = tabs.FeedTab
