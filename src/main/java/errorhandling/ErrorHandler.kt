package errorhandling

/** What view models hand their errors to. */
typealias ErrorHandler = app.onboarding.ErrorViewModel
