package app.presentation

/** The presenter of a selection screen, one per screen (a Koin factory definition). */
class SelectionPresenter
