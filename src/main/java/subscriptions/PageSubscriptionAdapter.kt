package subscriptions

/** The pages screen's tabs (all, subscribed). */
typealias PageSubscriptionAdapter = pagesubscription.PageSubscriptionPagerAdapter
