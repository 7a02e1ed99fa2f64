package app.pages

/** The view model of one page (its subscription, mute, viewing time). */
typealias PageViewModel = pagesubscriptiondetail.PageSubscriptionDetailViewModel
