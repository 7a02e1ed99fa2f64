package serializers

/** A found page with the user's subscription to it. */
typealias PageItemModel = app.feed.SubscribedPage
