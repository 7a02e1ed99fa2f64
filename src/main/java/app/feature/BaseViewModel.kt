package app.feature

/** The view model base of translated screens, under the name the wiki code imports. */
typealias BaseViewModel = app.base.BaseViewModel
