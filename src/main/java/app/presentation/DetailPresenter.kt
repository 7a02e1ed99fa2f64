package app.presentation

/** The presenter of a detail screen, one per screen (a Koin factory definition). */
class DetailPresenter
