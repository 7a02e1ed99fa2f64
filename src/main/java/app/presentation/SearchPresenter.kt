package app.presentation

/** The presenter of a search screen, one per screen (a Koin factory definition). */
class SearchPresenter
