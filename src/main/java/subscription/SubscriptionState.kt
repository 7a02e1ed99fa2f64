package subscription

/** The user's subscription to a page: none, chosen, or made by the page (auto-subscribed). */
enum class SubscriptionState { AUTOSUBSCRIBED, SUBSCRIBED, UNSUBSCRIBED }
